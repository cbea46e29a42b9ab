package com.obmebex.fairhair.search.api;

/**
 * Asks for one view of search output, naming its type by string.
 */
public interface ViewRequest {
    String getType();
}
