/*
 * Word query whose getType returns WordQuery.TYPE; field, value and boost go to TermQueryImpl, and
 * only the flags are kept here.
 */
package com.obmebex.fairhair.runes;

class WordQueryImpl<T> extends TermQueryImpl<T> implements WordQuery<T> {

    private Iterable<MatchFlag> matchFlags;

    WordQueryImpl(String field, T value, Iterable<MatchFlag> matchFlags, float boost) {
        super(field, value, boost);
        this.matchFlags = matchFlags;
    }

    @Override
    public Iterable<MatchFlag> getFlags() {
        return matchFlags;
    }

    @Override
    public String getType() {
        return WordQuery.TYPE;
    }
}
