/*
 * Collects a date field, a terms field, a size, a granularity and a time zone, and exposes them
 * through the request that build() returns. Each setter returns the builder so that calls can
 * chain before build(). Neither the constructor nor the setters check their arguments for null or
 * range.
 */
package com.obmebex.fairhair.search.api.views.facet;

import org.joda.time.DateTimeZone;

public class DateTermsHistogramViewRequestBuilder {

    private final String dateField;

    private final String termsField;

    /**
     * These defaults (10, DAY, UTC) match the terms facet and date histogram builders.
     */
    private long size = TermsFacetViewRequestBuilder.DEFAULT_SIZE;

    private TimeUnit granularity = TimeUnit.DAY;

    private DateTimeZone timeZone = DateTimeZone.UTC;

    /**
     * Both field names are fixed here, and only size, granularity and time zone can change
     * afterwards.
     */
    public DateTermsHistogramViewRequestBuilder(String dateField, String termsField) {
        this.dateField = dateField;
        this.termsField = termsField;
    }

    /**
     * The value is stored as given, so zero or negative sizes pass through to the request
     * unchanged.
     */
    public DateTermsHistogramViewRequestBuilder size(long size) {
        this.size = size;
        return this;
    }

    public DateTermsHistogramViewRequestBuilder granularity(TimeUnit granularity) {
        this.granularity = granularity;
        return this;
    }

    public DateTermsHistogramViewRequestBuilder timeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    /**
     * getType() returns "dateTermsHistogram", not either parent's type. Fields are read live, so
     * setter calls after build() change this request.
     */
    public DateTermsHistogramViewRequest build() {
        // The anonymous request holds a reference to this builder, so every request built from one
        // builder shares its values.
        return new DateTermsHistogramViewRequest() {

            @Override
            public String getDateField() {
                return dateField;
            }

            @Override
            public String getTermsField() {
                return termsField;
            }

            @Override
            public long getSize() {
                return size;
            }

            @Override
            public TimeUnit getGranularity() {
                return granularity;
            }

            @Override
            public DateTimeZone getTimeZone() {
                return timeZone;
            }

            @Override
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }

        };
    }

}
