package com.obmebex.quiddity.impl;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obmebex.quiddity.factory.QuiddityObjectSerializer;
import com.obmebex.quiddity.support.QuiddityObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a quiddity's cleaned map as one UTF-8 JSON object, type and version fields included.
 */
public class JsonQuiddityObjectSerializer implements QuiddityObjectSerializer {

  private final ObjectMapper objectMapper = new ObjectMapper()
      .configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);

  @Override
  public void write(OutputStream out, QuiddityObject quiddity) throws IOException {
    objectMapper.writeValue(out, quiddity._getData().getInnerMapCleaned());
  }
}
