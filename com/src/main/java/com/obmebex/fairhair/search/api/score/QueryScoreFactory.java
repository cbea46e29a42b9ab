/*
 * Builds a QueryScore that returns the given score and details map as they are.
 */
package com.obmebex.fairhair.search.api.score;

import java.util.Map;

public class QueryScoreFactory {

    /**
     * The details map is kept by reference, so later changes to it show through getDetails.
     */
    public static QueryScore getQueryScore(final double score, final Map<QueryScoreDetails,Integer> details) {
        return new QueryScore() {

            @Override
            public double getScore() {
                return score;
            }

            @Override
            public Map<QueryScoreDetails, Integer> getDetails() {
                return details;
            }

        };
    }

}
