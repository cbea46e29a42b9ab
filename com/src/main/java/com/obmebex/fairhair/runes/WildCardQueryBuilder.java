/*
 * Collects the field, value, match flags and boost, then builds a WildCardQueryImpl.
 */
package com.obmebex.fairhair.runes;

import java.util.LinkedList;

public class WildCardQueryBuilder implements QueryBuilder<WildCardQuery> {

    private String field;
    private String value;
    /**
     * This list is handed to every built query as it is, so flags added after build also appear in
     * queries already built.
     */
    private LinkedList<WildCardQuery.MatchFlag> matchFlags = new LinkedList<>();
    private float boost = 1f;

    public WildCardQueryBuilder() {
    }

    public WildCardQueryBuilder(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public WildCardQueryBuilder field(String field) {
        this.field = field;
        return this;
    }

    public WildCardQueryBuilder value(String value) {
        this.value = value;
        return this;
    }

    /**
     * Appends the flags in order and keeps duplicates; a call with no arguments adds nothing.
     */
    public WildCardQueryBuilder matchFlags(WildCardQuery.MatchFlag... matchFlags) {
        for (WildCardQuery.MatchFlag flag : matchFlags) {
            this.matchFlags.add(flag);
        }
        return this;
    }

    @Override
    public WildCardQueryBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }

    @Override
    public WildCardQuery build() {
        // Several builds share one flag list, as noted on the field.
        return new WildCardQueryImpl(field, value, matchFlags,boost);
    }

    public static WildCardQueryBuilder wildCardQueryBuilder(String field, String value) {
        return new WildCardQueryBuilder(field, value);
    }
}
