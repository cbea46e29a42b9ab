package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.api.highlight.Highlights;
import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.quiddity.support.QuiddityObject;

import java.io.IOException;
import java.util.Map;

/**
 * Simple deserializer to resolve the instantiation of a Hit to the internal implementation.
 */
public class HitDeseralizer extends StdDeserializer<Hit> {

    public HitDeseralizer() {
        super(Hit.class);
    }

    @Override
    public Hit deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        return jp.readValueAs(HitImpl.class);
    }

    private static class HitImpl implements Hit {
        /**
         * Read through the QuiddityDeserializer that the mapper registers for QuiddityObject.
         */
        private QuiddityObject quiddity;
        /**
         * Highlights keyed by field name, each read through HighlightsDeserializer.
         */
        private Map<String, Highlights> highlights;

        @Override
        public QuiddityObject getQuiddity() {
            return quiddity;
        }

        @Override
        public Map<String, Highlights> getHighlights() {
            return highlights;
        }
    }
}
