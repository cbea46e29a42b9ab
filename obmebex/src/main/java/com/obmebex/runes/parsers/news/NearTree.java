/*
 * Unordered near tree whose slop is the default near distance from Parameters. That distance is 4
 * unless nearMaxDistance was set.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

public class NearTree extends BaseNearTree {
    public NearTree(Iterable<Tree> subTrees) {
        super(subTrees);
    }

    public NearQueryBuilder nearBuilder(Parameters parameters) {
        return QueryBuilders.nearQueryBuilder().inOrder(false).slop(parameters.getDefaultNearDistance());
    }
}
