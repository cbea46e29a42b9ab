/*
 * Writes a Joda DateTimeZone as a JSON string of its id, which DateTimeZoneDeserializer turns back
 * into the zone through DateTimeZone.forID.
 */
package com.obmebex.fairhair.common.json;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.joda.time.DateTimeZone;

/**
 * Writes a zone as its id, such as "Europe/Oslo" or "UTC".
 */
public class DateTimeZoneSerializer extends StdSerializer<DateTimeZone> {

    public DateTimeZoneSerializer() {
        super(DateTimeZone.class);
    }

    @Override
    public void serialize(DateTimeZone value, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonGenerationException {
        // Only the id is written, not an offset; the reader recovers the zone's rules from the id.
        jgen.writeString(value.getID());
    }

}
