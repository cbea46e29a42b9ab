/*
 * Query type "nested", pairing a field name with one inner query.
 */
package com.obmebex.fairhair.runes;

public interface NestedQuery extends Query {

    public static final String TYPE = "nested";

    public String getField();

    public Query getQuery();
}
