/*
 * Collects child builders and turns them into an "any" query, with boost defaulting to 1.
 */
package com.obmebex.fairhair.runes;

import com.google.common.collect.Lists;

import java.util.List;

public class AnyQueryBuilder implements QueryBuilder<AnyQuery> {

    private final List<QueryBuilder<?>> any = Lists.newArrayList();
    private float boost = 1f;

    public AnyQueryBuilder any(QueryBuilder<?> qb, QueryBuilder<?>... qbs) {
        // Appends in call order; repeated calls accumulate and keep duplicates.
        any.addAll(Lists.asList(qb, qbs));
        return this;
    }

    @Override
    public AnyQuery build() {
        // Lazy Guava view: each element access rebuilds that child, and builders added later still
        // show up.
        return new AnyQueryImpl(QueryBuilderHelpers.transformList(any),boost);
    }

    @Override
    public AnyQueryBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }

    public static AnyQueryBuilder anyQueryBuilder() {
        return new AnyQueryBuilder();
    }
}
