/*
 * Reads highlight options from JSON by binding the parser to a private class and returning it as
 * HighlightOptions. The five settings are plain fields. Each is matched to a JSON key by the name
 * its getter implies.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.api.highlight.HighlightOptions;
import com.obmebex.fairhair.search.api.highlight.HighlightOptionsBuilder;

import java.io.IOException;

/**
 * Simple deserializer to resolve the instantiation of HighlightOptions to the internal
 * implementation.
 */
public class HighlightOptionsDeserializer extends StdDeserializer<HighlightOptions> {

    public HighlightOptionsDeserializer() {
        super(HighlightOptions.class);
    }

    @Override
    public HighlightOptions deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // The parser is bound to the concrete class rather than to HighlightOptions, so this
        // deserializer is not chosen again for the same value.
        return jp.readValueAs(HighlightOptionsImpl.class);
    }

    /**
     * Each option absent from the JSON keeps the HighlightOptionsBuilder default, so options read
     * here match options built in code with the same settings.
     */
    private static class HighlightOptionsImpl implements HighlightOptions {
        /**
         * Field initializers run before Jackson sets any key. So {"fragmentSize": 200} yields
         * fragmentSize 200, and the other four settings keep the builder's defaults.
         */
        private int numberOfFragments = HighlightOptionsBuilder.DEFAULT_NUMBER_OF_FRAGMENTS;
        private int fragmentSize = HighlightOptionsBuilder.DEFAULT_FRAGMENT_SIZE;
        /**
         * An explicit JSON null for preTag replaces the default with null rather than keeping it.
         */
        private String preTag = HighlightOptionsBuilder.DEFAULT_PRE_TAG;
        private String postTag = HighlightOptionsBuilder.DEFAULT_POST_TAG;
        /**
         * isStrictFragmentSize follows the boolean getter naming, so its JSON key is
         * strictFragmentSize.
         */
        private boolean strictFragmentSize = HighlightOptionsBuilder.DEFAULT_STRICT_FRAGMENT_SIZE;

        @Override
        public int getNumberOfFragments() {
            return numberOfFragments;
        }

        @Override
        public int getFragmentSize() {
            return fragmentSize;
        }

        @Override
        public String getPreTag() {
            return preTag;
        }

        @Override
        public String getPostTag() {
            return postTag;
        }

        @Override
        public boolean isStrictFragmentSize() {
            return strictFragmentSize;
        }
    }
}
