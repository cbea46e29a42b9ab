/*
 * Ordered near tree whose slop is the default near distance from Parameters.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

public class ONearTree extends BaseNearTree {
    public ONearTree(Iterable<Tree> subTrees) {
        super(subTrees);
    }

    public NearQueryBuilder nearBuilder(Parameters parameters) {
        return QueryBuilders.nearQueryBuilder().slop(parameters.getDefaultNearDistance()).inOrder(true);
    }
}
