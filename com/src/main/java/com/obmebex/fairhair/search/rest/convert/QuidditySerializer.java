/*
 * Lets Jackson write a QuiddityObject by running the quiddity library's own JSON writer into a
 * byte buffer. The output is decoded as UTF-8 and spliced into the surrounding document as a raw
 * value, so Jackson neither escapes nor re-encodes it.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.google.common.base.Charsets;
import com.obmebex.quiddity.impl.JsonQuiddityObjectSerializer;
import com.obmebex.quiddity.support.QuiddityObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QuidditySerializer extends StdSerializer<QuiddityObject> {
    JsonQuiddityObjectSerializer quidditySerializer = new JsonQuiddityObjectSerializer();

    public QuidditySerializer() {
        super(QuiddityObject.class);
    }

    @Override
    public void serialize(QuiddityObject value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonGenerationException {
        // force the append of the raw values
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The buffer must end up holding exactly one complete JSON value, since writeRawValue
        // inserts the text without checking it.
        quidditySerializer.write(out, value);
        jgen.writeRawValue(new String(out.toByteArray(), Charsets.UTF_8));
    }
}
