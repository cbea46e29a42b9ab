/*
 * Merges per-date term counts from several views. allDates collects every date seen in any view.
 * For each date, countsAtDate takes each view's term map at that date and combines them with
 * CountCombiners.combineCounts. It then trims the result with CountLimiters.limitCounts to the
 * request's size.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.obmebex.fairhair.search.api.combiner.utils.CountCombiners;
import com.obmebex.fairhair.search.api.combiner.utils.CountLimiters;
import com.obmebex.fairhair.search.api.views.facet.DateTermsHistogramView;
import com.obmebex.fairhair.search.api.views.facet.DateTermsHistogramViewRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class DateTermsHistogramCombiner implements ViewCombiner<DateTermsHistogramViewRequest, DateTermsHistogramView> {

    @Override
    public DateTermsHistogramView combine(DateTermsHistogramViewRequest request, Iterable<DateTermsHistogramView> views) {
        // A HashMap, so the result has no date order, unlike the TreeMap used by the other date
        // combiners.
        Map<DateTime, Map<String, Long>> ret = new HashMap<>();
        for (DateTime dt : allDates(views)) {
            // The size limit is applied to each date separately, not across the whole histogram.
            ret.put(dt, countsAtDate(views, dt, request.getSize()));
        }
        return dateTermsHistogram(ret);
    }

    private Set<DateTime> allDates(Iterable<DateTermsHistogramView> subViews) {
        Set<DateTime> ret = new HashSet<>();
        for (DateTermsHistogramView subView : subViews) {
            ret.addAll(subView.getCounts().keySet());
        }
        return ret;
    }

    private Map<String, Long> countsAtDate(Iterable<DateTermsHistogramView> subViews, DateTime date, long size) {
        // The transform is lazy, so each view's getCounts is read while combineCounts iterates.
        return CountLimiters.limitCounts(CountCombiners.combineCounts(Iterables.transform(subViews, countsAtDate(date))), size);
    }

    private Function<DateTermsHistogramView, Map<String, Long>> countsAtDate(final DateTime date) {
        return new Function<DateTermsHistogramView, Map<String, Long>>() {
            @Override
            public Map<String, Long> apply(DateTermsHistogramView input) {
                // A view missing the date gives an empty map rather than null. Example: A has
                // {x:3} at d1 and B lacks d1, so the maps combined for d1 are {x:3} and {}.
                if (input.getCounts().containsKey(date)) {
                    return input.getCounts().get(date);
                }
                return new HashMap<>();
            }
        };
    }

    private DateTermsHistogramView dateTermsHistogram(final Map<DateTime, Map<String, Long>> counts) {
        return new DateTermsHistogramView() {
            @Override
            public Map<DateTime, Map<String, Long>> getCounts() {
                return counts;
            }

            @Override
            public String getType() {
                return "dateTermsHistogram";
            }
        };
    }

}
