/*
 * Request for statistics over a single field that lists which StatisticalMeasure values to
 * compute.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.ViewRequest;

public interface FieldStatisticsViewRequest extends ViewRequest {

    public static final String VIEW_REQUEST_TYPE = "fieldStatistics";

    String getField();

    Iterable<StatisticalMeasure> getMeasures();

}
