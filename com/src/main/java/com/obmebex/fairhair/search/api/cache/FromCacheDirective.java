package com.obmebex.fairhair.search.api.cache;

/**
 * Directive to use the cache whenever possible for this query
 */
public interface FromCacheDirective extends CacheDirective {
    /**
     * Returned by getType, so a directive's kind can be checked by string.
     */
    String TYPE = "fromCache";
}
