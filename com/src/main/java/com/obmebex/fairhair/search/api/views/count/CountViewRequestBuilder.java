/*
 * Builds a count view request as an anonymous class whose getType returns the count type constant.
 */
package com.obmebex.fairhair.search.api.views.count;

public class CountViewRequestBuilder {

    public CountViewRequest build() {
        return new CountViewRequest() {

            @Override
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }

        };
    }

}
