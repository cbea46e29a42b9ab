/*
 * Marker request for a count view that adds only its type constant.
 */
package com.obmebex.fairhair.search.api.views.count;

import com.obmebex.fairhair.search.api.ViewRequest;

public interface CountViewRequest extends ViewRequest {

    public static final String VIEW_REQUEST_TYPE = "count";

}
