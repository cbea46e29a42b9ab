package com.obmebex.fairhair.search.api;

import java.util.Map;

/**
 * Holds the views a search produced, keyed by string.
 */
public interface Result {
    Map<String, View> getViews();
}
