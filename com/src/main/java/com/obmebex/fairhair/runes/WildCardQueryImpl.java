/*
 * Adds match flags to a string term query and renders it as [field:value] followed by the boost.
 */
package com.obmebex.fairhair.runes;

public class WildCardQueryImpl extends TermQueryImpl<String> implements WildCardQuery {

    private Iterable<MatchFlag> matchFlags;

    WildCardQueryImpl(String field, String value, Iterable<MatchFlag> matchFlags, float boost) {
        super(field, value,boost);
        this.matchFlags = matchFlags;
    }

    @Override
    public Iterable<MatchFlag> getFlags() {
        return matchFlags;
    }

    @Override
    public String getType() {
        // Qualified so the type is "wildcard", not TermQuery's "term".
        return WildCardQuery.TYPE;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The flags are not part of the text.
        sb.append("[").append(getField()).append(":").append(getValue()).append("]");
        sb.append(" boost:").append(getBoost());
        return sb.toString();
    }
}
