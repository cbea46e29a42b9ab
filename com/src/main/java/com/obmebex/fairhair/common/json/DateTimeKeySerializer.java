package com.obmebex.fairhair.common.json;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Map key serializer. The key is written as its epoch milliseconds, the text that
 * DateTimeKeyDeserializer reads back.
 */
public class DateTimeKeySerializer extends StdSerializer<DateTime> {

    public DateTimeKeySerializer() {
        super(DateTime.class);
    }

    @Override
    public void serialize(DateTime value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonGenerationException {
        jgen.writeFieldName(String.valueOf(value.getMillis()));
    }

}
