/*
 * A sort key: a field name, ASC or DESC order, and an optional custom value sequence.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import java.util.List;

public interface SortDirective {

    enum Order { ASC, DESC };

    String getSortField();

    Order getSortOrder();

    List<Object> getCustomSortSequence();
}
