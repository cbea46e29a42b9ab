/*
 * Query type "all", holding child queries exposed through getAllQueries.
 */
package com.obmebex.fairhair.runes;

public interface AllQuery extends Query {

    public static final String TYPE = "all";

    public Iterable<Query> getAllQueries();
}
