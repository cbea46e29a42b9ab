package com.obmebex.fairhair.search.api.combiner.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MapEntrySort {

    /**
     * Puts the entry with the largest count first.
     */
    public static final Comparator<Map.Entry<?, Long>> reverseCountSort = new Comparator<Map.Entry<?, Long>>() {
        @Override
        public int compare(Map.Entry<?, Long> o1, Map.Entry<?, Long> o2) {
            return o2.getValue().compareTo(o1.getValue());
        }
    };

    /**
     * Puts the entry whose sub-counts have the largest sum first.
     */
    public static final Comparator<Map.Entry<?, Map<String, Long>>> reverseSubCountSort = new Comparator<Map.Entry<?, Map<String, Long>>>() {
        @Override
        public int compare(Map.Entry<?, Map<String, Long>> o1, Map.Entry<?, Map<String, Long>> o2) {
            return Long.compare(sum(o2.getValue()), sum(o1.getValue()));
        }
    };

    /**
     * Returns the map's entries as a new list sorted by the comparator; the map is left unchanged.
     */
    public static <K, V> List<Map.Entry<K, V>> sortEntries(Map<K, V> map, Comparator<? super Map.Entry<K, V>> comparator) {
        List<Map.Entry<K, V>> ret = new ArrayList<>(map.entrySet());
        Collections.sort(ret, comparator);
        return ret;
    }

    private static long sum(Map<String, Long> counts) {
        long sum = 0L;
        for (Long count : counts.values()) {
            sum += count;
        }
        return sum;
    }
}
