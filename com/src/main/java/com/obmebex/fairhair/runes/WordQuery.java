/*
 * Term query kind that also carries match flags, such as exact case.
 */
package com.obmebex.fairhair.runes;

public interface WordQuery<T> extends TermQuery<T> {
    public enum MatchFlag {
        EXACT_CASE
    }

    public static final String TYPE = "word";

    Iterable<MatchFlag> getFlags();
}
