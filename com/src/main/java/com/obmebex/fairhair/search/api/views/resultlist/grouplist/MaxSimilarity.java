package com.obmebex.fairhair.search.api.views.resultlist.grouplist;

import java.util.List;

/**
 * Combines several similarity types, taking the greatest similarity any of them gives.
 */
public interface MaxSimilarity extends SimilarityType {
    List<SimilarityType> getSimilarities();
}
