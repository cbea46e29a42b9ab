/*
 * Takes a field name and an optional size, then build() returns a request that reads them, with
 * size defaulting to 10. The request reads the builder's fields on each call, so calling size()
 * after build() changes what it returns.
 */
package com.obmebex.fairhair.search.api.views.facet;

public class TermsFacetViewRequestBuilder {

    /**
     * This int constant is widened to long when it is assigned to size.
     */
    public static final int DEFAULT_SIZE = 10;

    private final String field;

    private long size = DEFAULT_SIZE;

    public TermsFacetViewRequestBuilder(String field) {
        this.field = field;
    }

    public TermsFacetViewRequestBuilder size(long size) {
        this.size = size;
        return this;
    }

    public TermsFacetViewRequest build() {
        return new TermsFacetViewRequest() {

            @Override
            public String getTermsField() {
                return field;
            }

            @Override
            public long getSize() {
                return size;
            }

            @Override
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }

        };
    }

}
