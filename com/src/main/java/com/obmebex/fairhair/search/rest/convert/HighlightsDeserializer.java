package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.api.highlight.Highlights;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Simple deserializer to resolve the instantiation of Highlights to the internal implementation.
 */
public class HighlightsDeserializer extends StdDeserializer<Highlights> {

    public HighlightsDeserializer() {
        super(Highlights.class);
    }

    @Override
    public Highlights deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        return jp.readValueAs(HighlightsImpl.class);
    }

    private static class HighlightsImpl implements Highlights {
        /**
         * Empty rather than null when fragments is absent; the order of the JSON array is kept.
         */
        private List<String> fragments = new LinkedList<String>();

        @Override
        public Iterable<String> getFragments() {
            return fragments;
        }
    }
}
