/*
 * Typed view over a QuiddityStore map; QuiddityDeserializer and QuiddityStore build it
 * reflectively through its QuiddityStore constructor, so that constructor must keep its signature.
 */
package com.obmebex.quiddity.generated.document;

import com.obmebex.quiddity.support.QuiddityObject;
import com.obmebex.quiddity.support.QuiddityStore;

/**
 * The record type "document.Document" of TypeDefinitions, over a QuiddityStore.
 */
public class Document extends QuiddityObject {

  /**
   * Equals the package-relative name QuiddityDeserializer appends to its package prefix when
   * loading this class.
   */
  public static final String _declaredType = "document.Document";
  public static final String _declaredVersion = "1.2";

  public Document(QuiddityStore data) {
    super(data);
  }

  public String getId() {
    return _getFieldValue("id", String.class);
  }

  @Override
  public String _getDeclaredVersion() {
    return _declaredVersion;
  }

  @Override
  public String _getDeclaredType() {
    return _declaredType;
  }
}
