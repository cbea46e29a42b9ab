/*
 * Turns a JSON number of epoch milliseconds back into a Joda DateTime fixed to UTC. It is the
 * reverse of DateTimeSerializer, which writes no zone.
 */
package com.obmebex.fairhair.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Reads a number of epoch milliseconds as a DateTime in UTC, as DateTimeKeyDeserializer reads
 * keys.
 */
public class DateTimeDeserializer extends StdScalarDeserializer<DateTime> {

    public DateTimeDeserializer() {
        super(DateTime.class);
    }

    @Override
    public DateTime deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        // getLongValue reads the current numeric token, so 0 gives 1970-01-01T00:00:00.000Z. A
        // non-numeric token makes the parser throw instead.
        return new DateTime(jp.getLongValue(), DateTimeZone.UTC);
    }

}
