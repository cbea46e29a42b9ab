/*
 * Query type "not": one match query and one not-match query.
 */
package com.obmebex.fairhair.runes;

public interface NotQuery extends Query {

    public static final String TYPE = "not";

    Query getMatchQuery();

    Query getNotMatchQuery();
}
