/*
 * Result view that holds a two-level map from a string key to a string key to a long count.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.View;

import java.util.Map;

public interface TermsHistogramView extends View {

    public static final String VIEW_TYPE = "termsHistogram";

    Map<String, Map<String, Long>> getCounts();

}
