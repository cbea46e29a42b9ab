/*
 * Adapts a Tree to the QueryBuilder interface. Each build asks the tree for a fresh builder using
 * the stored parameters.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;

public class TreeBuilder implements QueryBuilder {
    private Parameters parameters;
    private Tree tree;
    /**
     * -1 means no boost has been set. build applies only positive values, so boost(0) or a
     * negative boost leaves the sub-builder's own boost in place.
     */
    private float boost = -1.0f;

    public TreeBuilder(Tree tree, Parameters parameters) {
        this.parameters = parameters;
        this.tree = tree;
    }

    @Override
    public Query build() {

        return boost > 0
                ? subBuilder().boost(boost).build()
                : subBuilder().build();
    }

    private QueryBuilder<? extends Query> subBuilder() {
        return tree.queryBuilder(parameters);
    }

    @Override
    public QueryBuilder boost(float boost) {
        this.boost = boost;
        return this;
    }
}
