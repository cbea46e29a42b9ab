package com.obmebex.fairhair.search.api.views.facet;

/**
 * The granularity of date buckets in histograms and date statistics.
 */
public enum TimeUnit {
    DAY
}
