/*
 * Collects a query, named view requests, overlay groups and a cache directive through chained
 * calls, and build wraps them in an anonymous Request. That Request reads the builder's own fields
 * and collections rather than copies. So views, groups or a directive set on the builder after
 * build still show through a Request built earlier, and two Requests from one builder share that
 * state.
 */
package com.obmebex.fairhair.search.api.builders;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.search.api.Request;
import com.obmebex.fairhair.search.api.ViewRequest;
import com.obmebex.fairhair.search.api.cache.CacheDirective;
import com.obmebex.fairhair.search.api.cache.FromCacheDirective;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class RequestBuilder {
    /**
     * One shared instance, built once when the class loads. Every builder starts with it, so a
     * request that never calls cacheDirective carries the fromCache directive.
     */
    public static final FromCacheDirective DEFAULT_CACHE_DIRECTIVE = CacheBuilders.fromCache().build();

    private Query query;
    private Collection<String> overlayGroups;
    private Map<String, ViewRequest> viewRequests;
    private CacheDirective cacheDirective;

    private RequestBuilder(Query query) {
        this.query = query;
        viewRequests = new HashMap<>();
        overlayGroups = new LinkedList<>();
        cacheDirective = DEFAULT_CACHE_DIRECTIVE;
    }

    public static RequestBuilder request(Query query) {
        return new RequestBuilder(query);
    }

    public RequestBuilder addView(String name, ViewRequest viewRequest) {
        // The map is keyed by name, so a second view added under the same name replaces the first.
        viewRequests.put(name, viewRequest);
        return this;
    }

    public RequestBuilder addOverlayGroups(String... overlayGroups) {
        // Groups keep call order and duplicates. An empty varargs call adds nothing.
        Collections.addAll(this.overlayGroups, overlayGroups);
        return this;
    }

    public RequestBuilder cacheDirective(CacheDirective cacheDirective) {
        this.cacheDirective = cacheDirective;
        return this;
    }

    public Request build() {
        return new Request() {
            @Override
            public Map<String, ViewRequest> getViewRequests() {
                return viewRequests;
            }

            @Override
            public CacheDirective getCacheDirective() {
                return cacheDirective;
            }

            @Override
            public Query getQuery() {
                return query;
            }

            @Override
            public Iterable<String> getOverlayGroups() {
                return overlayGroups;
            }

        };
    }

}
