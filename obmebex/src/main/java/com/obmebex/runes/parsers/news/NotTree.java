/*
 * Builds a query that matches the first subtree but excludes documents matching the second, with
 * both built from the same Parameters. Both subtrees are returned as children, so fields in the
 * excluded part also count in the near-field check.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

import java.util.Arrays;

public class NotTree implements NonLeaf {

    private Tree match;
    private Tree notMatch;

    public NotTree(Tree match, Tree notMatch) {
        this.match = match;
        this.notMatch = notMatch;
    }

    public QueryBuilder<? extends Query> queryBuilder(Parameters parameters) {
        return QueryBuilders.notQueryBuilder(match.queryBuilder(parameters), notMatch.queryBuilder(parameters));
    }

    @Override
    public Iterable<Tree> getSubTrees() {
        return Arrays.asList(match, notMatch);
    }
}
