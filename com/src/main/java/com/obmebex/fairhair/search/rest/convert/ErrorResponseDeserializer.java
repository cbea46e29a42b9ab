/*
 * Reads the body of a failed call by binding the parser to a private ErrorResponse class. Its two
 * fields are filled by whatever deserializers the mapper has for their declared types.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.rest.client.ErrorCode;
import com.obmebex.fairhair.search.rest.client.ErrorObject;
import com.obmebex.fairhair.search.rest.client.ErrorResponse;

import java.io.IOException;

/**
 * Simple deserializer to resolve the instantiation of an ErrorResponse to the internal
 * implementation.
 */
public class ErrorResponseDeserializer extends StdDeserializer<ErrorResponse> {

    public ErrorResponseDeserializer() {
        super(ErrorResponse.class);
    }

    @Override
    public ErrorResponse deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // The parser is bound to the concrete class rather than to ErrorResponse, the type this
        // deserializer is registered for, so the call does not come back here.
        return jp.readValueAs(ErrorResponseImpl.class);
    }

    /**
     * The code is read through ErrorCodeDeserializer and the cause through ErrorCauseDeserializer.
     */
    private static class ErrorResponseImpl implements ErrorResponse {
        /**
         * Stays null when the JSON has no errorCode key.
         */
        private ErrorCode errorCode;
        /**
         * Stays null when the JSON has no cause key, which is how a response without a chain
         * reads.
         */
        private ErrorObject cause;

        @Override
        public ErrorCode getErrorCode() {
            return errorCode;
        }

        @Override
        public ErrorObject getCause() {
            return cause;
        }
    }
}
