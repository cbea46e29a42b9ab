/*
 * Adds ordered sort directives to a result list request of type "sortedResultList".
 */
package com.obmebex.fairhair.search.api.views.resultlist;

public interface SortedResultListViewRequest
    extends ResultListViewRequest {
    String VIEW_REQUEST_TYPE = "sortedResultList";

    Iterable<SortDirective> getSortDirectives();
}
