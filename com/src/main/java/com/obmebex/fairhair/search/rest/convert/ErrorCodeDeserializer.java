/*
 * Reads an ErrorCode back from the bare JSON string that ErrorCodeSerializer writes, so a code
 * makes the round trip unchanged.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.obmebex.fairhair.search.rest.client.ErrorCode;

import java.io.IOException;

/**
 * Reads an ErrorCode from a plain JSON string.
 */
public class ErrorCodeDeserializer extends StdScalarDeserializer<ErrorCode> {

    public ErrorCodeDeserializer() {
        super(ErrorCode.class);
    }

    @Override
    public ErrorCode deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // The current token's text is wrapped as given, with no check against any set of known
        // codes.
        return new ErrorCode(jp.getText());
    }
}
