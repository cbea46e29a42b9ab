/*
 * Joins the date histogram and terms facet request settings. Its own type constant hides both
 * inherited ones.
 */
package com.obmebex.fairhair.search.api.views.facet;

public interface DateTermsHistogramViewRequest extends DateHistogramViewRequest, TermsFacetViewRequest {

    /**
     * Both parent interfaces declare VIEW_REQUEST_TYPE, so without this field an unqualified use
     * here would be ambiguous and fail to compile.
     */
    public static final String VIEW_REQUEST_TYPE = "dateTermsHistogram";

}
