/*
 * Scores a query asynchronously, completing a ListenableFuture with its QueryScore.
 */
package com.obmebex.fairhair.search.api.score;

import com.obmebex.fairhair.common.util.concurrent.ListenableFuture;
import com.obmebex.fairhair.runes.Query;

public interface QueryScorer {

    ListenableFuture<QueryScore> score(Query query);
}
