/*
 * Reads JSON for the Request interface by handing the parser to Jackson's ordinary bean binding
 * for a private field-only implementation, whose getters expose the bound fields. Field
 * initializers act as defaults for keys the JSON leaves out.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.search.api.Request;
import com.obmebex.fairhair.search.api.ViewRequest;
import com.obmebex.fairhair.search.api.builders.RequestBuilder;
import com.obmebex.fairhair.search.api.cache.CacheDirective;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

/**
 * Simple deserializer to resolve the instantiation of a request to the internal RequestImpl.
 */
public class RequestDeserializer extends StdDeserializer<Request> {

    public RequestDeserializer() {
        super(Request.class);
    }

    @Override
    public Request deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // RequestImpl is a different class from the registered Request type, so this call uses
        // plain bean binding instead of re-entering this deserializer.
        return jp.readValueAs(RequestImpl.class);
    }

    private static class RequestImpl implements Request {
        private Query query;
        /**
         * An absent overlayGroups key yields an empty list rather than null, while query and
         * viewRequests stay null when omitted.
         */
        private LinkedList<String> overlayGroups = new LinkedList<String>();
        private Map<String, ViewRequest> viewRequests;

        /**
         * A request that omits cacheDirective keeps RequestBuilder's default.
         */
        private CacheDirective cacheDirective = RequestBuilder.DEFAULT_CACHE_DIRECTIVE;
        
        public Query getQuery() {
            return query;
        }

        public Iterable<String> getOverlayGroups() {
            return overlayGroups;
        }

        public Map<String, ViewRequest> getViewRequests() {
            return viewRequests;
        }

        public CacheDirective getCacheDirective() {
            return cacheDirective;
        }
    }
}
