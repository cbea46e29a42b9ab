package com.obmebex.fairhair.search.api.views.resultlist;

public interface SortedGroupedResultListViewRequest
    extends GroupedResultListViewRequest {
    String VIEW_REQUEST_TYPE = "sortedGroupedResultList";

    /**
     * The builder always puts its constructor's directive first, so this is never empty for
     * requests it builds.
     */
    Iterable<SortDirective> getBaseSortDirectives();

    /**
     * Sort directives defining the sort order of hits within each group.
     *
     * @return sort directives
     */
    Iterable<SortDirective> getHitSortDirectives();

    /**
     * Sort directives defining the sort order of groups.
     *
     * @return sort directives
     */
    Iterable<SortDirective> getGroupSortDirectives();
}
