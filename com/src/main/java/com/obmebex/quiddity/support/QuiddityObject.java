/*
 * Base for objects whose field values all live in a QuiddityStore given at construction, with each
 * accessor delegating to that store by field name. Type and version are kept as ordinary fields
 * under two reserved names, while subclasses report their declared type and version through
 * abstract methods.
 */
package com.obmebex.quiddity.support;

import java.lang.reflect.Type;

public abstract class QuiddityObject {

  public static final String VERSION_FIELD = "_quiddityVersion";
  public static final String TYPE_FIELD = "_quiddityType";

  /**
   * Never reassigned, so every accessor works on this one store.
   */
  private final QuiddityStore data;

  protected QuiddityObject(QuiddityStore data) {
    this.data = data;
  }

  public void _setVersion(String version) {
    _getData().putField(VERSION_FIELD, version);
  }

  public void _setType(String type) {
    _getData().putField(TYPE_FIELD, type);
  }

  public String _getType() {
    return (String)_getData().getField(TYPE_FIELD, String.class);
  }

  public String _getVersion() {
    return (String)_getData().getField(VERSION_FIELD, String.class);
  }

  protected boolean hasFieldValue(String fieldName) {
    return _getData().hasField(fieldName);
  }

  /**
   * Unchecked cast: a wrong T fails with ClassCastException where the caller uses the result.
   */
  protected <T> T _getFieldValue(String fieldName, Type type) {
    return (T)_getData().getField(fieldName, type);
  }

  protected void _setFieldValue(String fieldName, Object value) {
    _getData().putField(fieldName, value);
  }

  protected <T> T _createOrGetFieldValue(String fieldName, Type type) {
    return (T)_getData().createOrGetField(fieldName, type);
  }

  protected Boolean _deleteField(String fieldName) {
    return _getData().deleteField(fieldName);
  }

  public abstract String _getDeclaredVersion();
  public abstract String _getDeclaredType();

  public QuiddityStore _getData(){
    return data;
  }

}
