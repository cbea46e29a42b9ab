/*
 * Gathers a date field, a statistics field, an optional granularity and time zone, and a set of
 * measures, then build() returns a request backed by those values. Granularity and time zone
 * default to DAY and UTC. The measure set starts empty unless one is passed in, and measure() adds
 * to it. build() fills the set with MEAN and SUM only while it is still empty. The built request
 * reads the builder's fields on each getter call rather than copying them.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTimeZone;

public class DateStatisticsViewRequestBuilder {

    public static final TimeUnit DAY = TimeUnit.DAY;

    public static final TimeUnit DEFAULT_GRANULARITY = DAY;

    public static final DateTimeZone DEFAULT_TIMEZONE = DateTimeZone.UTC;

    /**
     * populateMeasuresIfEmpty copies these members with addAll rather than storing this set in the
     * builder.
     */
    public static final Set<StatisticalMeasure> DEFAULT_MEASURES = Sets.newHashSet(StatisticalMeasure.MEAN,
            StatisticalMeasure.SUM);

    private final String dateField;

    private TimeUnit granularity = DEFAULT_GRANULARITY;

    private DateTimeZone timeZone = DEFAULT_TIMEZONE;

    private final String statisticsField;

    private final Set<StatisticalMeasure> measures;

    public DateStatisticsViewRequestBuilder(String dateField, String statisticsField) {
        // Starts with an empty set so that build() can tell no measure was chosen and fall back to
        // MEAN and SUM.
        this(dateField, statisticsField, new HashSet<StatisticalMeasure>(0));
    }

    /**
     * Keeps the caller's set itself, so measure() and build() add to it and the caller sees those
     * additions; a null set makes measure() or build() throw NullPointerException.
     */
    public DateStatisticsViewRequestBuilder(String dateField, String statisticsField, Set<StatisticalMeasure> measures) {
        this.dateField = dateField;
        this.statisticsField = statisticsField;
        this.measures = measures;
    }

    public DateStatisticsViewRequestBuilder granularity(TimeUnit granularity) {
        this.granularity = granularity;
        return this;
    }

    public DateStatisticsViewRequestBuilder timeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public DateStatisticsViewRequestBuilder measure(StatisticalMeasure measure) {
        measures.add(measure);
        return this;
    }

    public DateStatisticsViewRequest build() {
        // Runs before the request is created. With no measure() calls the set becomes {MEAN, SUM},
        // while measure(SUM) alone leaves {SUM}. Once the set is filled, later build() calls leave
        // it unchanged.
        populateMeasuresIfEmpty();

        return new DateStatisticsViewRequest() {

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

            @Override
            public String getStatisticsField() {
                return statisticsField;
            }

            @Override
            public Iterable<StatisticalMeasure> getMeasures() {
                return measures;
            }

        };
    }

    private void populateMeasuresIfEmpty() {
        if (measures.isEmpty()) {
            measures.addAll(DEFAULT_MEASURES);
        }
    }

}
