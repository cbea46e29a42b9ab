/*
 * Collects a field, bounds and flags for a "range" query. Both bounds start null and are stored as
 * given.
 */
package com.obmebex.fairhair.runes;

public class RangeQueryBuilder<T> implements QueryBuilder<RangeQuery<T>> {

    /**
     * These defaults are copied into each new builder: from is flagged as included and to as not
     * included.
     */
    public static final boolean DEFAULT_INCLUDE_FROM = true;
    public static final boolean DEFAULT_INCLUDE_TO = false;

    private String field;
    private T from;
    private T to;
    private boolean includeFrom = DEFAULT_INCLUDE_FROM;
    private boolean includeTo = DEFAULT_INCLUDE_TO;
    private float boost = 1f;

    public RangeQueryBuilder() {
    }

    public RangeQueryBuilder(String field) {
        this.field = field;
    }

    /**
     * There is no check that from is below to or that either bound is set; a bound left unset
     * stays null.
     */
    public RangeQueryBuilder<T> from(T from) {
        this.from = from;
        return this;
    }

    public RangeQueryBuilder<T> to(T to) {
        this.to = to;
        return this;
    }

    public RangeQueryBuilder<T> includeFrom(boolean includeFrom) {
        this.includeFrom = includeFrom;
        return this;
    }

    public RangeQueryBuilder<T> includeTo(boolean includeTo) {
        this.includeTo = includeTo;
        return this;
    }

    @Override
    public RangeQueryBuilder<T> boost(float boost) {
        this.boost = boost;
        return this;    
    }

    @Override
    public RangeQuery<T> build() {
        // Copies the current settings into a new query, so later changes to the builder do not
        // affect it.
        return new RangeQueryImpl<T>(field, from, to, includeFrom, includeTo, boost);
    }

    public static <T> RangeQueryBuilder<T> rangeQueryBuilder(String field) {
        return new RangeQueryBuilder<T>(field);
    }
}
