/*
 * Holds the field, inner query and boost of a "nested" query. The inner query is null when the
 * builder had no child.
 */
package com.obmebex.fairhair.runes;

public class NestedQueryImpl extends AbstractQuery implements NestedQuery {

    private final String field;
    private final Query query;

    public NestedQueryImpl(String field, Query query,float boost) {
        super(boost);
        this.field = field;
        this.query = query;
    }

    @Override
    public String getField() {
        return field;
    }

    @Override
    public Query getQuery() {
        return query;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
