package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.rest.client.ErrorObject;

import java.io.IOException;

/**
 * Simple deserializer to resolve the instantiation of an ErrorObject to the internal
 * implementation.
 */
public class ErrorCauseDeserializer extends StdDeserializer<ErrorObject> {

    public ErrorCauseDeserializer() {
        super(ErrorObject.class);
    }

    @Override
    public ErrorObject deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        return jp.readValueAs(ErrorObjectImpl.class);
    }

    /**
     * The cause is itself an ErrorObject, so a chain of causes is read through this deserializer
     * again. It stays null when absent.
     */
    private static class ErrorObjectImpl implements ErrorObject {
        private String message;
        private ErrorObject cause;

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public ErrorObject getCause() {
            return cause;
        }
    }
}
