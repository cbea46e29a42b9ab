/*
 * Gathers a field and a set of measures, then build() returns a request that exposes them. The
 * one-argument constructor starts from MEAN and SUM, so measure() can only add to those defaults.
 * The two-argument constructor uses the given set as it is. An empty set stays empty, because
 * build() fills nothing in.
 */
package com.obmebex.fairhair.search.api.views.facet;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Set;

public class FieldStatisticsViewRequestBuilder {

    public static final Set<StatisticalMeasure> DEFAULT_MEASURES = Sets.newHashSet(StatisticalMeasure.MEAN,
            StatisticalMeasure.SUM);

    private final String field;

    private final Set<StatisticalMeasure> measures;

    public FieldStatisticsViewRequestBuilder(String field) {
        // copy so that measure() does not alter the shared defaults
        this(field, new HashSet<StatisticalMeasure>(DEFAULT_MEASURES));
    }

    /**
     * Stores the caller's set itself, so measure() adds to it and the built request returns that
     * same set.
     */
    public FieldStatisticsViewRequestBuilder(String field, Set<StatisticalMeasure> measures) {
        this.field = field;
        this.measures = measures;
    }

    public FieldStatisticsViewRequestBuilder measure(StatisticalMeasure measure) {
        measures.add(measure);
        return this;
    }

    public FieldStatisticsViewRequest build() {
        return new FieldStatisticsViewRequest() {

            @Override
            public String getField() {
                return field;
            }

            @Override
            public Iterable<StatisticalMeasure> getMeasures() {
                return measures;
            }

            @Override
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }

        };
    }

}
