package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.api.Result;
import com.obmebex.fairhair.search.api.View;

import java.io.IOException;
import java.util.Map;

/**
 * Simple deserializer to resolve the instantiation of a result to the internal ResultImpl.
 */
public class ResultDeserializer extends StdDeserializer<Result> {

    public ResultDeserializer() {
        super(Result.class);
    }

    @Override
    public Result deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        return jp.readValueAs(ResultImpl.class);
    }

    private static class ResultImpl implements Result {
        /**
         * Each view is read through ViewTypeDeserializer, which picks its class by "type".
         */
        private Map<String, View> views;

        @Override
        public Map<String, View> getViews() {
            return views;
        }
    }
}
