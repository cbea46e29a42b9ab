/*
 * Near tree whose slop comes from the query text instead of the default. Member order is not
 * enforced.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

public class DistNearTree extends BaseNearTree {
    private int slop;

    public DistNearTree(int slop, Iterable<Tree> subTrees) {
        super(subTrees);
        this.slop = slop;
    }

    public NearQueryBuilder nearBuilder(Parameters parameters) {
        return QueryBuilders.nearQueryBuilder().inOrder(false).slop(slop);
    }
}
