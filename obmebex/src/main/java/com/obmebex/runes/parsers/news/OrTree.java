/*
 * Combines the queries of all subtrees into one any-query, so a match on any part is enough. Each
 * child receives the same Parameters.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.AnyQueryBuilder;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

public class OrTree implements NonLeaf {

    private Iterable<Tree> subTrees;

    public OrTree(Iterable<Tree> subTrees) {
        this.subTrees = subTrees;
    }

    public QueryBuilder<? extends Query> queryBuilder(Parameters parameters) {
        AnyQueryBuilder ret = QueryBuilders.anyQueryBuilder();
        for (Tree tree : subTrees) {
            ret.any(tree.queryBuilder(parameters));
        }
        return ret;
    }

    @Override
    public Iterable<Tree> getSubTrees() {
        return subTrees;
    }
}
