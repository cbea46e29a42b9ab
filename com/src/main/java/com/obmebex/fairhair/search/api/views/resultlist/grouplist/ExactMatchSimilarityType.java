package com.obmebex.fairhair.search.api.views.resultlist.grouplist;

/**
 * Groups hits whose values of the given field are equal.
 */
public interface ExactMatchSimilarityType extends SimilarityType {
    String getField();
}
