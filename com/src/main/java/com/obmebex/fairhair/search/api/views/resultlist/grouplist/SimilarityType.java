package com.obmebex.fairhair.search.api.views.resultlist.grouplist;

/**
 * How a grouped result list decides that two hits belong together; getType names the kind.
 */
public interface SimilarityType {
    String getType();
}
