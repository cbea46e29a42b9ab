/*
 * Base request carrying start, size, the field list and per-field highlight options, which the
 * grouped and sorted request types extend.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.ViewRequest;
import com.obmebex.fairhair.search.api.highlight.HighlightOptions;

import java.util.Map;

public interface ResultListViewRequest
    extends ViewRequest {
    String VIEW_REQUEST_TYPE = "resultList";

    long getStart();

    long getSize();

    Iterable<String> getFields();

    Map<String, HighlightOptions> getHighlightOptions();
}
