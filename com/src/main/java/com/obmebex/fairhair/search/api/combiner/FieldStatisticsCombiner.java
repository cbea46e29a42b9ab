/*
 * Merges single statistics maps from several views. subMeasures lazily maps each view to its
 * statistics map. CountCombiners.combineMeasures then combines those maps, restricted to the set
 * of measures named in the request, and view wraps the result.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.obmebex.fairhair.search.api.combiner.utils.CountCombiners;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsViewRequest;
import com.obmebex.fairhair.search.api.views.facet.StatisticalMeasure;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FieldStatisticsCombiner implements ViewCombiner<FieldStatisticsViewRequest, FieldStatisticsView> {

    @Override
    public FieldStatisticsView combine(FieldStatisticsViewRequest request, Iterable<FieldStatisticsView> views) {
        // view accepts only a HashMap, so combineMeasures returns a HashMap or a subtype here.
        return view(CountCombiners.combineMeasures(getMeasures(request), subMeasures(views)));
    }

    private Iterable<Map<StatisticalMeasure, Number>> subMeasures(Iterable<FieldStatisticsView> views) {
        return Iterables.transform(views, new Function<FieldStatisticsView, Map<StatisticalMeasure, Number>>() {
            @Override
            public Map<StatisticalMeasure, Number> apply(FieldStatisticsView input) {
                // Each view's map is passed on unchanged; a null map stays null.
                return input.getStatistics();
            }
        });
    }

    private Set<StatisticalMeasure> getMeasures(FieldStatisticsViewRequest request) {
        // Copying into a set drops any measure requested twice.
        return Sets.newHashSet(request.getMeasures());
    }

    /**
     * Wraps the given map itself, not a copy.
     */
    private FieldStatisticsView view(final HashMap<StatisticalMeasure, Number> measures) {
        return new FieldStatisticsView() {
            @Override
            public Map<StatisticalMeasure, Number> getStatistics() {
                return measures;
            }

            @Override
            public String getType() {
                return "fieldStatistics";
            }
        };
    }

}
