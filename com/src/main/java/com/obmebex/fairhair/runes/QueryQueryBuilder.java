/*
 * Adapts a finished Query into a QueryBuilder by returning it unchanged from build.
 */
package com.obmebex.fairhair.runes;

public class QueryQueryBuilder<T extends Query> implements QueryBuilder<T> {

    private T query;

    public QueryQueryBuilder() {
    }

    public QueryQueryBuilder(T query) {
        this.query = query;
    }

    public QueryQueryBuilder query(T query) {
        this.query = query;
        return this;
    }

    @Override
    public QueryBuilder boost(float boost) {
        // Always throws; the wrapped query keeps its own boost.
        throw new UnsupportedOperationException("unsupported operation");
    }

    @Override
    public T build() {
        // Returns the same instance on every call, or null if no query was set.
        return query;
    }

    public static <T extends Query> QueryQueryBuilder<T> queryQueryBuilder(T query) {
        return new QueryQueryBuilder<T>(query);
    }
}
