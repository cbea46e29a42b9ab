/*
 * Gathers child builders and proximity settings for a "near" query. Options left unset fall back
 * to DEFAULT_IN_ORDER false, DEFAULT_SLOP 4 and boost 1.
 */
package com.obmebex.fairhair.runes;

import com.google.common.collect.Lists;

import java.util.List;

public class NearQueryBuilder implements QueryBuilder<NearQuery> {

    public static final boolean DEFAULT_IN_ORDER = false;
    public static final int DEFAULT_SLOP = 4;

    private final List<QueryBuilder<?>> queries = Lists.newArrayList();
    private boolean inOrder = DEFAULT_IN_ORDER;
    private int slop = DEFAULT_SLOP;
    private float boost = 1f;

    public NearQueryBuilder queries(QueryBuilder<?> qb, QueryBuilder<?>... qbs) {
        // Accumulates in call order across repeated calls.
        queries.addAll(Lists.asList(qb, qbs));
        return this;
    }

    public NearQueryBuilder inOrder(boolean inOrder) {
        this.inOrder = inOrder;
        return this;
    }

    /**
     * Stored as given with no range check, so zero or negative values pass through.
     */
    public NearQueryBuilder slop(int slop) {
        this.slop = slop;
        return this;
    }

    @Override
    public NearQueryBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }

    @Override
    public NearQuery build() {
        // The children stay a lazy view over the builder list and are rebuilt on every access.
        return new NearQueryImpl(QueryBuilderHelpers.transformList(queries), inOrder, slop,boost);
    }

    public static NearQueryBuilder nearQueryBuilder() {
        return new NearQueryBuilder();
    }
}
