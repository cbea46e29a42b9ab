package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.View;

import java.util.List;

/**
 * Shares its string with GroupedResultListViewRequest.VIEW_REQUEST_TYPE, so a grouped request and
 * its view carry the same type name.
 */
public interface GroupedResultListView extends View {
    String VIEW_TYPE = "groupedResultList";

    /**
     * Get the total number of groups. Depending on the group list type, this may be either a reliable or a lower
     * bound value.
     *
     * @return group count
     */
    int getGroupCount();

    /**
     * Get the results, organized as a list of rank-ordered groups.
     *
     * @return results
     */
    List<List<Hit>> getResults();
}
