/*
 * Result view that maps each joda DateTime key to a long count for a date histogram.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.View;

import java.util.Map;

import org.joda.time.DateTime;

public interface DateHistogramView extends View {

    public static final String VIEW_TYPE = "dateHistogram";

    Map<DateTime, Long> getCounts();

}
