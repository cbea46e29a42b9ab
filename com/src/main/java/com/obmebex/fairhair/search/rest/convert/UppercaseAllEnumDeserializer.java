/*
 * Turns a JSON scalar's text into a constant of the enum class this instance was created for, with
 * the matching left to EnumUtils.toEnum.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

/**
 * Deserializes enum values from their text via {@link EnumUtils}.
 */
public class UppercaseAllEnumDeserializer extends StdScalarDeserializer<Enum> {

    public UppercaseAllEnumDeserializer(Class<?> type) {
        super(type);
    }

    @Override
    public Enum deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // The raw cast lets the enum class passed to the constructor satisfy toEnum's generic
        // signature.
        return EnumUtils.toEnum(jp.getText(), (Class) getValueClass());
    }
}
