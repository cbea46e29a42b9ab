/*
 * Marker for how a query may use the cache; directives are told apart by their type string.
 */
package com.obmebex.fairhair.search.api.cache;

public interface CacheDirective {

    String getType();

}
