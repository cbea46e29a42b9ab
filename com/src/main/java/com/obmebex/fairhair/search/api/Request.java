/*
 * Describes one search: its query, overlay group names, view requests keyed by string, and a cache
 * directive.
 */
package com.obmebex.fairhair.search.api;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.search.api.cache.CacheDirective;

import java.util.Map;

public interface Request {
    Query getQuery();
    Iterable<String> getOverlayGroups();
    Map<String, ViewRequest> getViewRequests();
    CacheDirective getCacheDirective();
}
