/*
 * Request that combines date histogram settings (date field, granularity, time zone) with a
 * statistics field and the StatisticalMeasure values wanted for it.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.ViewRequest;

import org.joda.time.DateTimeZone;

public interface DateStatisticsViewRequest extends ViewRequest {

    public static final String VIEW_REQUEST_TYPE = "dateStatistics";

    String getDateField();

    TimeUnit getGranularity();

    DateTimeZone getTimeZone();

    String getStatisticsField();

    Iterable<StatisticalMeasure> getMeasures();

}
