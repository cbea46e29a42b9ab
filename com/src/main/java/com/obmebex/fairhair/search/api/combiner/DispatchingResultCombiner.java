/*
 * Combines each named view of a request using a combiner chosen by view type. For every request
 * entry it looks up viewCombiners by the view request's type string. It then gathers the view of
 * that same name from every source map and stores the combined view under the name.
 * setViewCombiners must be called before combine, since the map starts out null.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.obmebex.fairhair.search.api.View;
import com.obmebex.fairhair.search.api.ViewRequest;

import java.util.HashMap;
import java.util.Map;

public class DispatchingResultCombiner implements ResultCombiner {

    /**
     * Raw types let one map hold combiners for any request and view pair. The keys must match the
     * getType strings of view requests.
     */
    Map<String, ViewCombiner> viewCombiners;

    @Override
    public Map<String, View> combine(Map<String, ViewRequest> request, Iterable<Map<String, View>> views) {
        Map<String, View> ret = new HashMap<>();
        for (Map.Entry<String, ViewRequest> viewReq : request.entrySet()) {
            ret.put(
                    viewReq.getKey(),
                    viewCombiners
                            .get(viewReq.getValue().getType())
                            .combine(
                                    viewReq.getValue(),
                                    viewsWithName(
                                            views,
                                            viewReq.getKey()
                                    )
                            )
            );
        }
        return ret;
    }

    public Map<String, ViewCombiner> getViewCombiners() {
        return viewCombiners;
    }

    public void setViewCombiners(Map<String, ViewCombiner> viewCombiners) {
        this.viewCombiners = viewCombiners;
    }

    /**
     * Lazy: each source map is read only as the chosen combiner iterates.
     */
    private static Iterable<View> viewsWithName(Iterable<Map<String, View>> views, final String name) {
        return Iterables.transform(
                views,
                new Function<Map<String, View>, View>() {
                    @Override
                    public View apply(Map<String, View> input) {
                        // A source map lacking this name yields null in the iterable handed to the
                        // combiner.
                        return input.get(name);
                    }
                }
        );
    }

}
