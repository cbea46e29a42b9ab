/*
 * Merges per-source maps of named views into one map of combined views, with each name taken from
 * the request map.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.obmebex.fairhair.search.api.View;
import com.obmebex.fairhair.search.api.ViewRequest;

import java.util.Map;

public interface ResultCombiner {
    Map<String, View> combine(Map<String, ViewRequest> request, Iterable<Map<String, View>> views);
}
