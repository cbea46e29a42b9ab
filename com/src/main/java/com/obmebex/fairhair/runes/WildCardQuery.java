/*
 * A string term query of type "wildcard" that carries match flags; EXACT_CASE is the only flag.
 */
package com.obmebex.fairhair.runes;

public interface WildCardQuery extends TermQuery<String> {

    public static final String TYPE = "wildcard";

    public static enum MatchFlag {
        EXACT_CASE //case matters when matching
    }

    Iterable<MatchFlag> getFlags();
}
