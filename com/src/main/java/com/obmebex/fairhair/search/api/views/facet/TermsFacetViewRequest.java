/*
 * Request that names a terms field and a long size for a terms facet view.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.obmebex.fairhair.search.api.ViewRequest;

public interface TermsFacetViewRequest extends ViewRequest {

    public static final String VIEW_REQUEST_TYPE = "termsFacet";

    String getTermsField();

    long getSize();

}
