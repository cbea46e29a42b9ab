/*
 * Applies a boost factor to the query built by its single subtree. getSubTrees exposes that
 * subtree, so the near-field check can see leaves inside it.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;

import java.util.Arrays;

public class BoostedTree implements NonLeaf {

    private float boost;
    private Tree subTree;

    public BoostedTree(float boost, Tree subTree) {
        this.boost = boost;
        this.subTree = subTree;
    }

    @Override
    public QueryBuilder<? extends Query> queryBuilder(Parameters parameters) {
        return subTree.queryBuilder(parameters).boost(boost);
    }

    @Override
    public Iterable<Tree> getSubTrees() {
        return Arrays.asList(subTree);
    }
}
