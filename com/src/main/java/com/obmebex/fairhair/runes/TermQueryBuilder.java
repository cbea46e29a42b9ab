/*
 * Collects a field and a value for a "term" query, through the constructor or setters, with boost
 * defaulting to 1.
 */
package com.obmebex.fairhair.runes;

public class TermQueryBuilder<T> implements QueryBuilder<TermQuery<T>> {

    private String field;
    private T value;
    private float boost = 1f;

    public TermQueryBuilder() {
    }

    public TermQueryBuilder(String field, T value) {
        this.field = field;
        this.value = value;
    }

    public TermQueryBuilder<T> field(String field) {
        this.field = field;
        return this;
    }

    public TermQueryBuilder<T> value(T value) {
        this.value = value;
        return this;
    }

    @Override
    public TermQuery<T> build() {
        // Neither field nor value is checked here, so nulls go straight to TermQueryImpl; each
        // call creates a new query.
        return new TermQueryImpl<T>(field, value, boost);
    }

    @Override
    public TermQueryBuilder<T> boost(float boost) {
        this.boost = boost;
        return this;
    }

    public static <T> TermQueryBuilder<T> termQueryBuilder(String field, T value) {
        return new TermQueryBuilder<T>(field, value);
    }
}
