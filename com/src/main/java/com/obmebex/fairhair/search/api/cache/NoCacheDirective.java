package com.obmebex.fairhair.search.api.cache;

/**
 * Directive to avoid using the cache for this query at all
 */
public interface NoCacheDirective extends CacheDirective {
    /**
     * Returned by getType, and distinct from FromCacheDirective.TYPE.
     */
    String TYPE = "noCache";
}
