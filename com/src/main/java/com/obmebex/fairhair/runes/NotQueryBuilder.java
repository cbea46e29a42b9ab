/*
 * Holds a match builder and a not-match builder, set through the constructor or setters, and
 * builds a "not" query with boost defaulting to 1.
 */
package com.obmebex.fairhair.runes;

public class NotQueryBuilder implements QueryBuilder<NotQuery> {

    private float boost = 1f;
    private QueryBuilder<?> must;
    private QueryBuilder<?> mustNot;

    public NotQueryBuilder(QueryBuilder<?> must, QueryBuilder<?> mustNot) {
        this.must = must;
        this.mustNot = mustNot;
    }

    /**
     * Replaces, rather than adds to, the builder given to the constructor.
     */
    public NotQueryBuilder matchQuery(QueryBuilder<?> must) {
        this.must = must;
        return this;
    }

    public NotQueryBuilder notMatchQuery(QueryBuilder<?> mustNot) {
        this.mustNot = mustNot;
        return this;
    }

    @Override
    public NotQueryBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }

    @Override
    public NotQuery build() {
        // Both children are built now. A null builder leaves that side null in the query, and
        // toString then skips it.
        return new NotQueryImpl(must != null ? must.build() : null,
                mustNot != null ? mustNot.build() : null,
                boost);
    }


    public static NotQueryBuilder notQueryBuilder(QueryBuilder<?> must, QueryBuilder<?> mustNot) {
        return new NotQueryBuilder(must,mustNot);
    }
}
