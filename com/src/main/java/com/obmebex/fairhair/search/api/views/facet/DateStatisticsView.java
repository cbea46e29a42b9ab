/*
 * Result view that maps each joda DateTime key to a map from StatisticalMeasure, such as SUM or
 * MEAN, to a Number.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.View;

import java.util.Map;

import org.joda.time.DateTime;

public interface DateStatisticsView extends View {

    public static final String VIEW_TYPE = "dateStatistics";

    Map<DateTime, Map<StatisticalMeasure, Number>> getStatistics();

}
