/*
 * Combines the queries of all subtrees into one all-query, so a document must match every part.
 * The same Parameters are passed unchanged to each child.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.AllQueryBuilder;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

public class AndTree implements NonLeaf {

    private Iterable<Tree> subTrees;

    public AndTree(Iterable<Tree> subTrees) {
        this.subTrees = subTrees;
    }

    public QueryBuilder<? extends Query> queryBuilder(Parameters parameters) {
        AllQueryBuilder ret = QueryBuilders.allQueryBuilder();
        for (Tree sub : subTrees) {
            ret.all(sub.queryBuilder(parameters));
        }
        return ret;
    }

    @Override
    public Iterable<Tree> getSubTrees() {
        return subTrees;
    }
}
