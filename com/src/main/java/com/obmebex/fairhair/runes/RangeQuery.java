/*
 * Query type "range": a field, from and to values, and an inclusion flag for each.
 */
package com.obmebex.fairhair.runes;

public interface RangeQuery<T> extends Query {

    public static final String TYPE = "range";

    String getField();

    T getFrom();

    T getTo();

    boolean isIncludeFrom();

    boolean isIncludeTo();
}
