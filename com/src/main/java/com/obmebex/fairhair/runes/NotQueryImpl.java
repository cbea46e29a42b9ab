/*
 * Holds a "not" query's match and not-match children and renders them with + and - prefixes.
 */
package com.obmebex.fairhair.runes;

public class NotQueryImpl extends AbstractQuery implements NotQuery {

    private final Query must;
    private final Query mustNot;

    NotQueryImpl(Query must, Query mustNot,float boost) {
        super(boost);
        this.must = must;
        this.mustNot = mustNot;
    }

    @Override
    public Query getMatchQuery() {
        return must;
    }

    @Override
    public Query getNotMatchQuery() {
        return mustNot;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (getMatchQuery() != null) {
            sb.append("+").append(getMatchQuery().toString());
        }
        // The separating space is always added, so a missing match part leaves a leading space.
        // Example: match a, not-match b and boost 1 give "+a -b boost:1.0".
        sb.append(" ");
        if (getNotMatchQuery() != null) {
            sb.append("-").append(getNotMatchQuery().toString());
        }
        sb.append(" boost:").append(getBoost());

        return sb.toString();
    }
}
