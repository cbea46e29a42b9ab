/*
 * A query's numeric score plus integer values keyed by QueryScoreDetails.
 */
package com.obmebex.fairhair.search.api.score;

import java.util.Map;

public interface QueryScore {

    double getScore();

    Map<QueryScoreDetails, Integer> getDetails();

}
