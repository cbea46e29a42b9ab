/*
 * Converts JSON object keys into constants for maps keyed by an enum, using the same
 * EnumUtils.toEnum lookup as the value deserializer.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializer;

public class UppercaseAllEnumKeyDeserializer extends StdKeyDeserializer {
    protected UppercaseAllEnumKeyDeserializer(Class<?> cls) {
        super(cls);
    }

    @Override
    protected Object _parse(String key, DeserializationContext ctxt) throws Exception {
        return EnumUtils.toEnum(key, (Class) getKeyClass());
    }
}
