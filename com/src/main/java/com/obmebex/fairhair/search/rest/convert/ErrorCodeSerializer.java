/*
 * Writes an ErrorCode as a bare JSON string rather than an object, so ErrorCode("timeout") is
 * written as "timeout", not {"code":"timeout"}.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.obmebex.fairhair.search.rest.client.ErrorCode;

import java.io.IOException;

/**
 * Writes an ErrorCode as a plain JSON string, the form ErrorCodeDeserializer reads.
 */
public class ErrorCodeSerializer extends StdSerializer<ErrorCode> {

    public ErrorCodeSerializer() {
        super(ErrorCode.class);
    }

    @Override
    public void serialize(ErrorCode value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonGenerationException {
        // A null code makes writeString write JSON null.
        jgen.writeString(value.getCode());
    }
}
