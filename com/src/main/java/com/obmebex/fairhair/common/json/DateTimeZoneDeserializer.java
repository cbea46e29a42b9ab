/*
 * Turns a JSON string holding a zone id back into a Joda DateTimeZone, the reverse of
 * DateTimeZoneSerializer.
 */
package com.obmebex.fairhair.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

import org.joda.time.DateTimeZone;

/**
 * Reads a zone from its id, such as "Europe/Oslo". An unknown id throws IllegalArgumentException.
 */
public class DateTimeZoneDeserializer extends StdScalarDeserializer<DateTimeZone> {

    public DateTimeZoneDeserializer() {
        super(DateTimeZone.class);
    }

    @Override
    public DateTimeZone deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        // The lookup is by id alone, so "UTC" gives DateTimeZone.UTC. forID also accepts fixed
        // offset ids such as "+01:00".
        return DateTimeZone.forID(jp.getText());
    }

}
