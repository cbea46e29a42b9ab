package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;

public interface GroupedResultListViewRequest
    extends ResultListViewRequest {
    /**
     * Hides the inherited "resultList" constant, so an unqualified VIEW_REQUEST_TYPE in an
     * implementation of this interface resolves here.
     */
    String VIEW_REQUEST_TYPE = "groupedResultList";

    SimilarityType getSimilarityType();

    /**
     * The maximum amount of hits to put into each group. This parameter should be set with care against the
     * {@link #getStart()} and {@link #getSize()} parameters.
     *
     * @return the maximum amount of quiddities to include in each group
     */
    long getNumToGroup();

    /**
     * @return the similarity/nearness metric to use when deciding to group two documents closely together
     */
    double getThreshold();
}
