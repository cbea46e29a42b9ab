package com.obmebex.fairhair.search.api;

import java.util.Map;

/**
 * Turns a map of view requests plus a source object into views keyed by string.
 */
public interface ViewsExtractor<T> {
    Map<String, View> extract(Map<String, ViewRequest> viewRequests, T obj);
}
