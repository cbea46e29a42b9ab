package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.quiddity.support.QuiddityObject;
import com.obmebex.quiddity.support.QuiddityStore;

import java.io.IOException;
import java.util.Map;

/**
 * Reads a JSON object into the generated quiddity class its "_quiddityType" names, e.g.
 * "document.Document" gives com.obmebex.quiddity.generated.document.Document. The data is kept
 * as read, nested objects as maps.
 */
public class QuiddityDeserializer extends StdDeserializer<QuiddityObject> {

    private static final String GENERATED_PACKAGE = "com.obmebex.quiddity.generated.";

    public QuiddityDeserializer() {
        super(QuiddityObject.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public QuiddityObject deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // Read as a plain Map, so this deserializer, registered for QuiddityObject, is not entered
        // again.
        Map<String, Object> data = jp.readValueAs(Map.class);
        String type = (String) data.get(QuiddityObject.TYPE_FIELD);
        try {
            return (QuiddityObject) Class.forName(GENERATED_PACKAGE + type)
                    .getDeclaredConstructor(QuiddityStore.class).newInstance(new QuiddityStore(data));
        } catch (ReflectiveOperationException e) {
            throw ctxt.mappingException("Unknown quiddity type " + type);
        }
    }
}
