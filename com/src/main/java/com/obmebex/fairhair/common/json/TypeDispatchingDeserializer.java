/*
 * Jackson deserializer for a base type that reads each value into a tree, looks up the string in
 * its "type" field in the given map, and binds the tree to the mapped subclass. The field name
 * starts as DEFAULT_TYPE_FIELD, and nothing shown changes it.
 */
package com.obmebex.fairhair.common.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.Map;

public class TypeDispatchingDeserializer<T> extends StdDeserializer<T> {

    public static final String DEFAULT_TYPE_FIELD = "type";

    private final Map<String, Class<? extends T>> typeMap;
    private String typeField = DEFAULT_TYPE_FIELD;

    public TypeDispatchingDeserializer(Class<T> clazz, Map<String, Class<? extends T>> typeMap) {
        super(clazz);
        this.typeMap = typeMap;
    }

    @Override
    public T deserialize(JsonParser jp, DeserializationContext ctxt) throws
            IOException, JsonProcessingException {
        JsonNode node = jp.getCodec().readTree(jp);
        // With map "a" to A, {"type":"a","x":1} becomes an A; a missing type field makes node.get
        // return null, so asText throws NullPointerException.
        return jp.getCodec().treeToValue(node, typeMap.get(node.get(typeField).asText()));
    }
}
