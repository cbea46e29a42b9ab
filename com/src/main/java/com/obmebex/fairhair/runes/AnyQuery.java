/*
 * Query type "any", holding child queries exposed through getAnyQueries.
 */
package com.obmebex.fairhair.runes;

public interface AnyQuery extends Query {

    public static final String TYPE = "any";

    public Iterable<Query> getAnyQueries();
}
