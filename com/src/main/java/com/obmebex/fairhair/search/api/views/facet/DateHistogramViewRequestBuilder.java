/*
 * Collects a date field plus an optional granularity and time zone, then build() returns a request
 * that hands them back. Granularity defaults to DAY and the time zone to UTC until the fluent
 * setters replace them. The built request is an inner class that reads the builder's fields each
 * time a getter runs. Setter calls made after build() therefore change what an already built
 * request reports.
 */
package com.obmebex.fairhair.search.api.views.facet;

import org.joda.time.DateTimeZone;

public class DateHistogramViewRequestBuilder {

    public static final TimeUnit DAY = TimeUnit.DAY;

    public static final TimeUnit DEFAULT_GRANULARITY = DAY;

    public static final DateTimeZone DEFAULT_TIMEZONE = DateTimeZone.UTC;

    private final String dateField;

    private TimeUnit granularity = DEFAULT_GRANULARITY;

    private DateTimeZone timeZone = DEFAULT_TIMEZONE;

    public DateHistogramViewRequestBuilder(String dateField) {
        this.dateField = dateField;
    }

    /**
     * Stores whatever is passed, null included, with no check.
     */
    public DateHistogramViewRequestBuilder granularity(TimeUnit granularity) {
        this.granularity = granularity;
        return this;
    }

    public DateHistogramViewRequestBuilder timeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public DateHistogramViewRequest build() {
        return new DateHistogramViewRequest() {

            @Override
            public String getDateField() {
                return dateField;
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
