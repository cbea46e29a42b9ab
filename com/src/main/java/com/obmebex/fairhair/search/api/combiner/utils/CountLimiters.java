/*
 * Trims count maps to a size limit. Entries are ordered by a MapEntrySort comparator, cut to the
 * first n, and copied into a LinkedHashMap so that callers iterate in that order.
 */
package com.obmebex.fairhair.search.api.combiner.utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CountLimiters {

    public static <T> Map<T,Long> limitCounts(Map<T,Long> counts, long size) {
        return toMap(limit(size,MapEntrySort.sortEntries(counts, MapEntrySort.reverseCountSort)));
    }

    public static <T> Map<T,Map<String,Long>> limitSubCounts(Map<T,Map<String,Long>> subCounts, Integer count, Integer subCount) {
        Map<T,Map<String,Long>> subLimited = new HashMap<>();
        for(Map.Entry<T,Map<String,Long>> entry : subCounts.entrySet()) {
            subLimited.put(entry.getKey(),toMap(limit(subCount,MapEntrySort.sortEntries(entry.getValue(), MapEntrySort.reverseCountSort))));
        }
        // The outer sort runs on inner maps that have already been trimmed.
        return toMap(limit(count,MapEntrySort.sortEntries(subLimited, MapEntrySort.reverseSubCountSort)));
    }

    private static <T> List<T> limit(long size, List<T> list) {
        // A list no longer than size is returned whole, and a size of 0 gives an empty list.
        return list.size() > size ? list.subList(0,(int)size) : list;
    }

    private static <T,U> Map<T,U> toMap(List<Map.Entry<T,U>> retList) {
        LinkedHashMap<T,U> ret = new LinkedHashMap<>();
        for(Map.Entry<T,U> item : retList) {
            ret.put(item.getKey(),item.getValue());
        }
        return ret;
    }
}
