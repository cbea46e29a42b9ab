/*
 * Collects child builders and turns them into an "all" query, with boost defaulting to 1.
 */
package com.obmebex.fairhair.runes;

import com.google.common.collect.Lists;

import java.util.List;

public class AllQueryBuilder implements QueryBuilder<AllQuery> {

    private final List<QueryBuilder<?>> all = Lists.newArrayList();
    private float boost = 1f;

    public AllQueryBuilder all(QueryBuilder<?> qb, QueryBuilder<?>... qbs) {
        // Appends in call order; repeated calls accumulate and keep duplicates.
        all.addAll(Lists.asList(qb, qbs));
        return this;
    }

    @Override
    public AllQuery build() {
        // Lazy Guava view: each element access rebuilds that child, and builders added later still
        // show up.
        return new AllQueryImpl(QueryBuilderHelpers.transformList(all), boost);
    }

    @Override
    public AllQueryBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }

    public static AllQueryBuilder allQueryBuilder() {
        return new AllQueryBuilder();
    }
}
