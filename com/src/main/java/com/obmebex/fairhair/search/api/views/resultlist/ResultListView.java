/*
 * View of type "resultList" that exposes its hits as one flat list.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.View;

import java.util.List;

public interface ResultListView
    extends View {
    String VIEW_TYPE = "resultList";

    List<Hit> getResults();
}
