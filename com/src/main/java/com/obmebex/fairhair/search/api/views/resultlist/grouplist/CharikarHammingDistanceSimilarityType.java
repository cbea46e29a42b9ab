package com.obmebex.fairhair.search.api.views.resultlist.grouplist;

/**
 * Groups hits by the Hamming distance between the Charikar hashes held in the given field.
 */
public interface CharikarHammingDistanceSimilarityType extends SimilarityType {
    String getField();
}
