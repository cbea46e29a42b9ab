package com.obmebex.fairhair.search.api;

/**
 * One piece of search output, identified by a type string.
 */
public interface View {
    public String getType();
}
