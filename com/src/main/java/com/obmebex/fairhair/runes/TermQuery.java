/*
 * Query type "term": a field and a value of type T.
 */
package com.obmebex.fairhair.runes;

public interface TermQuery<T> extends Query {

    public static final String TYPE = "term";  

    String getField();

    T getValue();
}
