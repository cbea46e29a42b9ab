/*
 * Merges date-to-count maps from several histogram views. The counts function lazily maps each
 * view to its map, CountCombiners.combineCounts combines them, and the result is copied into a
 * TreeMap. The combined view therefore iterates its dates in DateTime order.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.obmebex.fairhair.search.api.combiner.utils.CountCombiners;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramView;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramViewRequest;

import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class DateHistogramCombiner implements ViewCombiner<DateHistogramViewRequest, DateHistogramView> {

    @Override
    public DateHistogramView combine(DateHistogramViewRequest request, Iterable<DateHistogramView> views) {
        // Iterables.transform is lazy, so getCounts runs on each view only while combineCounts
        // walks the iterable.
        return view(new TreeMap<>(CountCombiners.combineCounts(Iterables.transform(views, counts))));
    }

    /**
     * A stateless field set once when the combiner is built and reused on every combine call.
     */
    private Function<DateHistogramView, Map<DateTime, Long>> counts = new Function<DateHistogramView, Map<DateTime, Long>>() {
        @Override
        public Map<DateTime, Long> apply(DateHistogramView input) {
            return input.getCounts();
        }
    };

    private DateHistogramView view(final Map<DateTime, Long> counts) {
        return new DateHistogramView() {
            @Override
            public Map<DateTime, Long> getCounts() {
                return counts;
            }

            @Override
            public String getType() {
                return "dateHistogram";
            }
        };
    }

}
