/*
 * Statistics a caller can request, each paired with a lowercase label.
 */
package com.obmebex.fairhair.search.api.views.facet;

public enum StatisticalMeasure {

    SUM("sum"),
    MEAN("mean");

    private String name;

    private StatisticalMeasure(String name) {
        this.name = name;
    }

}
