package com.obmebex.quiddity.factory;

import com.obmebex.quiddity.support.QuiddityObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a quiddity to a stream in some wire format.
 */
public interface QuiddityObjectSerializer {
  /**
   * The stream is left open.
   */
  void write(OutputStream out, QuiddityObject quiddity) throws IOException;
}
