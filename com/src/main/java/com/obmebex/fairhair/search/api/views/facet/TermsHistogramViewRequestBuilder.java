/*
 * Takes the main and sub terms fields, and setMainTermsCount and setSubTermsCount can replace the
 * default count of 10 for each before build() returns a request. The request is an inner class
 * that reads the builder's fields on every getter call, so later setter calls show through.
 */
package com.obmebex.fairhair.search.api.views.facet;

public class TermsHistogramViewRequestBuilder {

    public static final int DEFAULT_SIZE = 10;

    private final String mainTermsField;

    private final String subTermsField;

    /**
     * These are boxed Integer fields, so the setters accept null and the getters then return null.
     */
    private Integer mainTermsCount = DEFAULT_SIZE;

    private Integer subTermsCount = DEFAULT_SIZE;

    public TermsHistogramViewRequestBuilder(String mainTermsField, String subTermsField) {
        this.mainTermsField = mainTermsField;
        this.subTermsField = subTermsField;
    }

    /**
     * Returns this builder so that calls can be chained before build().
     */
    public TermsHistogramViewRequestBuilder setMainTermsCount(Integer mainTermsCount) {
        this.mainTermsCount = mainTermsCount;
        return this;
    }

    public TermsHistogramViewRequestBuilder setSubTermsCount(Integer subTermsCount) {
        this.subTermsCount = subTermsCount;
        return this;
    }

    public TermsHistogramViewRequest build() {
        return new TermsHistogramViewRequest() {

            @Override
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }

            @Override
            public String getMainTermsField() {
                return mainTermsField;
            }

            @Override
            public String getSubTermsField() {
                return subTermsField;
            }

            @Override
            public Integer getMainTermsCount() {
                return mainTermsCount;
            }

            @Override
            public Integer getSubTermsCount() {
                return subTermsCount;
            }

        };
    }

}
