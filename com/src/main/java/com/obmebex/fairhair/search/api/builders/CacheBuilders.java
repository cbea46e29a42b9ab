/*
 * Static factories for the two cache directive builders. The private constructor stops instances,
 * and each call returns a new builder.
 */
package com.obmebex.fairhair.search.api.builders;

import com.obmebex.fairhair.search.api.cache.FromCacheDirectiveBuilder;
import com.obmebex.fairhair.search.api.cache.NoCacheDirectiveBuilder;

public class CacheBuilders {

    private CacheBuilders() {
    }

    public static NoCacheDirectiveBuilder noCache() {
        return new NoCacheDirectiveBuilder();
    }

    public static FromCacheDirectiveBuilder fromCache() {
        return new FromCacheDirectiveBuilder();
    }

}
