/*
 * Result view that maps each StatisticalMeasure to its computed Number for one field.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.View;

import java.util.Map;

public interface FieldStatisticsView extends View {

    public static final String VIEW_TYPE = "fieldStatistics";

    Map<StatisticalMeasure, Number> getStatistics();

}
