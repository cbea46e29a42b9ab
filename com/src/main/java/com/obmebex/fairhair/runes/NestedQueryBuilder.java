/*
 * Holds a field and one child builder, set through the constructor or setters, and builds a
 * "nested" query with boost defaulting to 1.
 */
package com.obmebex.fairhair.runes;

public class NestedQueryBuilder implements QueryBuilder<NestedQuery> {

    private String field;
    private QueryBuilder<?> queryBuilder;
    private float boost = 1f;

    public NestedQueryBuilder() {
    }

    public NestedQueryBuilder(String field, QueryBuilder<?> queryBuilder) {
        this.field = field;
        this.queryBuilder = queryBuilder;
    }

    public NestedQueryBuilder field(String field) {
        this.field = field;
        return this;
    }

    public NestedQueryBuilder query(QueryBuilder<?> queryBuilder) {
        this.queryBuilder = queryBuilder;
        return this;
    }

    @Override
    public NestedQuery build() {
        // The child is built now, not kept as a lazy view like the list builders; a missing child
        // builder yields a null inner query.
        return new NestedQueryImpl(field, queryBuilder != null ? queryBuilder.build() : null,boost);
    }

    @Override
    public QueryBuilder<NestedQuery> boost(float boost) {
        this.boost = boost;
        return this;
    }
    
    public static NestedQueryBuilder nestedQueryBuilder(String field, QueryBuilder<?> queryBuilder) {
        return new NestedQueryBuilder(field,queryBuilder);
    }
}
