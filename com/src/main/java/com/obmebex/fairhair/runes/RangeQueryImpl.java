/*
 * Holds a range query's field, bounds, flags and boost, and renders them as compact text.
 */
package com.obmebex.fairhair.runes;

class RangeQueryImpl<T> extends AbstractQuery implements RangeQuery<T> {

    private final String field;
    private final T from;
    private final T to;
    private final boolean includeFrom;
    private final boolean includeTo;

    RangeQueryImpl(String field, T from, T to, boolean includeFrom, boolean includeTo, float boost) {
        super(boost);
        this.field = field;
        this.from = from;
        this.to = to;
        this.includeFrom = includeFrom;
        this.includeTo = includeTo;
    }

    @Override
    public String getField() {
        return field;
    }

    @Override
    public T getFrom() {
        return from;
    }

    @Override
    public T getTo() {
        return to;
    }

    @Override
    public boolean isIncludeFrom() {
        return includeFrom;
    }

    @Override
    public boolean isIncludeTo() {
        return includeTo;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // The parts are joined with no separators and the field is left out. Example: from 1, to
        // 5, default flags and boost 1 give "range1true5false boost:1.0"; a null bound prints as
        // null.
        sb.append(getType()).append(getFrom()).append(includeFrom).
                append(getTo()).append(includeTo);
        sb.append(" boost:").append(getBoost());
        return sb.toString();
    }
}
