/*
 * Merges per-date statistics from several views. It first gathers every date found in any view.
 * For each date it collects each view's measure map at that date and passes them, with the
 * requested measures, to CountCombiners.combineMeasures. Results are stored in a map sorted by
 * date.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.obmebex.fairhair.search.api.combiner.utils.CountCombiners;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsViewRequest;
import com.obmebex.fairhair.search.api.views.facet.StatisticalMeasure;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class DateStatisticsCombiner implements ViewCombiner<DateStatisticsViewRequest, DateStatisticsView> {

    @Override
    public DateStatisticsView combine(DateStatisticsViewRequest request, Iterable<DateStatisticsView> views) {
        // A TreeMap gives ascending date order, whatever order the HashSet below yields the dates
        // in.
        Map<DateTime, Map<StatisticalMeasure, Number>> ret = new TreeMap<>();
        // The set removes duplicates, so a date present in several views is combined only once.
        Set<DateTime> dateTimes = new HashSet<>();
        for (DateStatisticsView subView : views) {
            dateTimes.addAll(subView.getStatistics().keySet());
        }
        for (DateTime dateTime : dateTimes) {
            // A fresh lazy iterable is built per date, so all views are walked again for each
            // date. Example: view A has d1 and view B has d1 and d2; d1 gets [A's map, B's map]
            // and d2 gets [null, B's map].
            ret.put(dateTime, CountCombiners.combineMeasures(getMeasures(request), measuresAtDate(views, dateTime)));
        }
        return view(ret);
    }

    private Set<StatisticalMeasure> getMeasures(DateStatisticsViewRequest request) {
        // Copies the requested measures into a set, dropping any repeats.
        return Sets.newHashSet(request.getMeasures());
    }

    Iterable<Map<StatisticalMeasure, Number>> measuresAtDate(Iterable<DateStatisticsView> subViews,
                                                             final DateTime dateTime) {
        return Iterables.transform(subViews, new Function<DateStatisticsView, Map<StatisticalMeasure, Number>>() {
            @Override
            public Map<StatisticalMeasure, Number> apply(DateStatisticsView input) {
                Map<DateTime, Map<StatisticalMeasure, Number>> statistics = input.getStatistics();
                // A view without this date gives null here, and that null is passed to
                // combineMeasures as it is.
                return statistics.get(dateTime);
            }
        });
    }

    private DateStatisticsView view(final Map<DateTime, Map<StatisticalMeasure, Number>> ret) {
        return new DateStatisticsView() {
            @Override
            public Map<DateTime, Map<StatisticalMeasure, Number>> getStatistics() {
                return ret;
            }

            @Override
            public String getType() {
                return "dateStatistics";
            }
        };
    }

}
