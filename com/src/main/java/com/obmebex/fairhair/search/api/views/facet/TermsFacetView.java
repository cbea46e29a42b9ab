/*
 * Result view that maps each term string to its long count.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.View;

import java.util.Map;

public interface TermsFacetView extends View {

    public static final String VIEW_TYPE = "termsFacet";

    Map<String, Long> getCounts();

}
