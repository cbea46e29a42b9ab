/*
 * Single entry point with one static factory per query kind. Each method delegates to that
 * builder's own static factory, so callers need only this class.
 */
package com.obmebex.fairhair.runes;

public class QueryBuilders {

    public static AllQueryBuilder allQueryBuilder() {
        return AllQueryBuilder.allQueryBuilder();
    }

    public static AnyQueryBuilder anyQueryBuilder() {
        return AnyQueryBuilder.anyQueryBuilder();
    }

    /**
     * Takes raw builder types; a null argument leaves that side of the built query null.
     */
    public static NotQueryBuilder notQueryBuilder(QueryBuilder must, QueryBuilder mustNot) {
        return NotQueryBuilder.notQueryBuilder(must,mustNot);
    }

    /**
     * The caller picks the value type, as in QueryBuilders.<Integer>rangeQueryBuilder(field).
     */
    public static <T> RangeQueryBuilder<T> rangeQueryBuilder(String field) {
        return RangeQueryBuilder.<T>rangeQueryBuilder(field);
    }

    public static <T> TermQueryBuilder<T> termQueryBuilder(String field, T value) {
        return TermQueryBuilder.<T>termQueryBuilder(field, value);
    }

    public static WildCardQueryBuilder wildCardQueryBuilder(String field, String value) {
        return WildCardQueryBuilder.wildCardQueryBuilder(field, value);
    }

    public static <T> WordQueryBuilder<T> wordQueryBuilder(String field, T value) {
        return WordQueryBuilder.<T>wordQueryBuilder(field, value);
    }

    public static NearQueryBuilder nearQueryBuilder() {
        return NearQueryBuilder.nearQueryBuilder();
    }

    public static NestedQueryBuilder nestedQueryBuilder(String field, QueryBuilder<?> queryBuilder) {
        return NestedQueryBuilder.nestedQueryBuilder(field,queryBuilder);
    }

    /**
     * Wraps an already built Query so it can sit inside composite builders; its boost cannot be
     * changed through this builder.
     */
    public static QueryQueryBuilder queryQueryBuilder(Query query) {
        return QueryQueryBuilder.queryQueryBuilder(query);
    }
}
