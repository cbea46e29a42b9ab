/*
 * Fluent builder contract: set a boost, then build the query.
 */
package com.obmebex.fairhair.runes;

public interface QueryBuilder<T extends Query> {

    T build();
    
    QueryBuilder<T> boost(float boost);
}
