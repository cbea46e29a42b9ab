/*
 * Turns lists of child builders into lists of queries for the composite builders.
 */
package com.obmebex.fairhair.runes;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

class QueryBuilderHelpers {
    private static final Function<QueryBuilder<?>, Query> fnQb2Q = new Function<QueryBuilder<?>, Query>() {
        @Override
        public Query apply(QueryBuilder<?> input) {
            return input.build();
        }
    };

    protected static List<Query> transformList(List<QueryBuilder<?>> qbs) {
        // Returns a lazy view, not a copy: every element access calls build again, and changes to
        // qbs show through.
        return Lists.transform(qbs, fnQb2Q);
    }
    private static Query[] toArray(List<Query> qs) {
        return qs.toArray(new Query[qs.size()]);
    }
}
