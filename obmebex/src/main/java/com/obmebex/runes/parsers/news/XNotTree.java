/*
 * A near query whose only child is a NotTree of the match and notMatch trees. nearBuilder supplies
 * the near builder with slop 0 and no order requirement.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;

import java.util.Arrays;

public class XNotTree extends BaseNearTree {
    public XNotTree(Tree match, Tree notMatch) {
        super(Arrays.<Tree>asList(new NotTree(match, notMatch)));
    }

    @Override
    public NearQueryBuilder nearBuilder(Parameters params) {
        return QueryBuilders
                .nearQueryBuilder()
                .slop(0)
                .inOrder(false);
    }
}
