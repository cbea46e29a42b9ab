/*
 * Request for a date histogram view that names the date field, the TimeUnit granularity and the
 * joda time zone.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.ViewRequest;

import org.joda.time.DateTimeZone;

public interface DateHistogramViewRequest extends ViewRequest {

    public static final String VIEW_REQUEST_TYPE = "dateHistogram";

    String getDateField();

    TimeUnit getGranularity();

    DateTimeZone getTimeZone();

}
