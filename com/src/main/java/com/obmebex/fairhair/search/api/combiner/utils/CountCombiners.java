/*
 * Static helpers that fold many count maps or measure maps into one fresh map without changing the
 * inputs. Flat and nested counts are summed per key by addEntries. Statistical measures are merged
 * into a total SUM and a MEAN weighted by each input's implied count.
 */
package com.obmebex.fairhair.search.api.combiner.utils;

import com.obmebex.fairhair.search.api.views.facet.StatisticalMeasure;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CountCombiners {

    /**
     * An empty iterable gives an empty map, and a key that appears in only one input keeps its
     * value.
     */
    public static <T> Map<T,Long> combineCounts(Iterable<Map<T,Long>> subCounts) {
        Map<T,Long> counts = new HashMap<>();
        for(Map<T,Long> subCount : subCounts) {
            addEntries(counts, subCount);
        }
        return counts;
    }

    public static <T> Map<T,Map<String,Long>> combineSubCounts(Iterable<Map<T,Map<String,Long>>> subCounts) {
        Map<T,Map<String,Long>> counts = new HashMap<>();
        for(Map<T,Map<String,Long>> subCount : subCounts) {
            for(Map.Entry<T,Map<String,Long>> entry : subCount.entrySet()) {
                // A fresh inner map is made the first time an outer key is seen, so the result
                // never shares an inner map with any input.
                if(!counts.containsKey(entry.getKey()))
                    counts.put(entry.getKey(),new HashMap<String, Long>());
                addEntries(counts.get(entry.getKey()),entry.getValue());
            }
        }
        return counts;
    }

    /**
     * Only SUM and MEAN are computed, and each only when it is in the requested set; any other
     * measure in the set is left out of the result.
     */
    public static HashMap<StatisticalMeasure,Number> combineMeasures(final Set<StatisticalMeasure> measures, final Iterable<Map<StatisticalMeasure,Number>> subMeasures) {
        return new HashMap<StatisticalMeasure, Number>() {{
            if(measures.contains(StatisticalMeasure.SUM))
                put(StatisticalMeasure.SUM, getSum(subMeasures));
            if(measures.contains(StatisticalMeasure.MEAN))
                put(StatisticalMeasure.MEAN, getMean(subMeasures));
        }};
    }

    private static <T> void addEntries(Map<T,Long> counts, Map<T, Long> subCount) {
        for(Map.Entry<T,Long> countEntry : subCount.entrySet()) {
            // Adding {a:2,b:1} and then {a:3} leaves the target as {a:5,b:1}.
            if(!counts.containsKey(countEntry.getKey()))
                counts.put(countEntry.getKey(), countEntry.getValue());
            else
                counts.put(countEntry.getKey(), counts.get(countEntry.getKey()) + countEntry.getValue());
        }
    }

    /**
     * Each input's value count is recovered as sum/mean, so the result is total sum over total
     * count. Sums 10 and 30 with means 2 and 6 give counts 5 and 5, and a mean of 40/10 = 4.
     * Inputs with a zero sum or mean are skipped, and 0.0 is returned when nothing was counted.
     */
    private static Number getMean(Iterable<Map<StatisticalMeasure,Number>> subMeasures) {
        double valuesCounted = 0.0;
        double aggregatedMean = 0.0;
        for(Map<StatisticalMeasure,Number> map : subMeasures) {
            if(map != null && map.containsKey(StatisticalMeasure.MEAN)) {
                double sum = map.get(StatisticalMeasure.SUM).doubleValue();
                double mean = map.get(StatisticalMeasure.MEAN).doubleValue();
                if(mean != 0 && sum != 0) {
                    double count = sum/mean;
                    aggregatedMean += (mean*count);
                    valuesCounted += count;
                }
            }
        }
        return valuesCounted != 0 ?aggregatedMean/valuesCounted : 0.0;
    }

    private static Number getSum(Iterable<Map<StatisticalMeasure,Number>> subViews) {
        double sum = 0;
        for(Map<StatisticalMeasure,Number> subView : subViews) {
            if(subView != null && subView.containsKey(StatisticalMeasure.SUM))
                sum += subView.get(StatisticalMeasure.SUM).doubleValue();
        }
        return sum;
    }
}
