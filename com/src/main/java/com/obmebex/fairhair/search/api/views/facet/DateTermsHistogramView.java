/*
 * Result view that gives, for each joda DateTime key, a map from term string to long count.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.View;

import java.util.Map;

import org.joda.time.DateTime;

public interface DateTermsHistogramView extends View {

    public static final String VIEW_TYPE = "dateTermsHistogram";

    Map<DateTime, Map<String, Long>> getCounts();

}
