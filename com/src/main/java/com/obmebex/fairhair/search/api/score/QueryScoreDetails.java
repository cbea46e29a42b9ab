/*
 * Keys for the integer details that a QueryScore reports alongside its score.
 */
package com.obmebex.fairhair.search.api.score;

public enum QueryScoreDetails {
    WILDCARDS, WILDCARDS_IN_NEAR, TERMS, WORDS, NEARS, DEEPEST_NESTING_LEVEL, RANGES, DAYS
}
