/*
 * Collects a field, value, match flags and boost through chained setters, then hands them all to a
 * new WordQueryImpl when build() is called.
 */
package com.obmebex.fairhair.runes;

import java.util.LinkedList;

public class WordQueryBuilder<T> implements QueryBuilder<WordQuery<T>> {

    private String field;
    private T value;
    /**
     * Flags accumulate across matchFlags calls in call order, and duplicates are kept; build()
     * passes this list without copying, so the built query shares it.
     */
    private LinkedList<WordQuery.MatchFlag> matchFlags = new LinkedList<>();
    /**
     * Default boost when boost() is never called.
     */
    private float boost = 1.0f;

    public WordQueryBuilder() {
    }

    public WordQueryBuilder(String field, T value) {
        this.field = field;
        this.value = value;
    }

    public WordQueryBuilder<T> value(T value) {
        this.value = value;
        return this;
    }

    public WordQueryBuilder<T> field(String field) {
        this.field = field;
        return this;
    }

    public WordQueryBuilder<T> matchFlags(WordQuery.MatchFlag... matchFlags) {
        for (WordQuery.MatchFlag flag : matchFlags) {
            this.matchFlags.add(flag);
        }
        return this;
    }

    @Override
    public WordQueryBuilder<T> boost(float boost) {
        this.boost = boost;
        return this;
    }

    @Override
    public WordQuery<T> build() {
        return new WordQueryImpl<T>(field, value, matchFlags, boost);
    }

    public static <T> WordQueryBuilder<T> wordQueryBuilder(String field, T value) {
        return new WordQueryBuilder<T>(field, value);
    }
}
