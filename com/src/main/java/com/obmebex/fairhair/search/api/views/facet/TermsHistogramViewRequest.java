/*
 * Request that names a main and a sub terms field, each with its own Integer count.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.ViewRequest;

public interface TermsHistogramViewRequest extends ViewRequest {

    public static final String VIEW_REQUEST_TYPE = "termsHistogram";

    String getMainTermsField();

    String getSubTermsField();

    Integer getMainTermsCount();

    Integer getSubTermsCount();

}
