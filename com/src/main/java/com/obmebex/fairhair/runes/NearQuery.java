/*
 * Query type "near": child queries plus an in-order flag and a slop count.
 */
package com.obmebex.fairhair.runes;

public interface NearQuery extends Query {

    public static final String TYPE = "near";

    Iterable<Query> getQueries();

    boolean isInOrder();

    int getSlop();
}
