/*
 * Jackson key deserializer that reads a map key as epoch milliseconds and returns a UTC Joda
 * DateTime; key "1000" becomes one second after the epoch. A non-numeric key throws
 * NumberFormatException.
 */
package com.obmebex.fairhair.common.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimeKeyDeserializer extends KeyDeserializer {

    @Override
    public Object deserializeKey(String key, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        return new DateTime(Long.parseLong(key), DateTimeZone.UTC);
    }

}
