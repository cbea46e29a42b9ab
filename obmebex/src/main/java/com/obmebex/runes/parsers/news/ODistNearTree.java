/*
 * Ordered near tree whose slop comes from the query text instead of the default.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

public class ODistNearTree extends BaseNearTree {
    private int slop;

    public ODistNearTree(int slop, Iterable<Tree> subTrees) {
        super(subTrees);
        this.slop = slop;
    }

    public NearQueryBuilder nearBuilder(Parameters parameters) {
        return QueryBuilders.nearQueryBuilder().inOrder(true).slop(slop);
    }

    public int getSlop() {
        return slop;
    }
}
