/*
 * Merges terms facet views. CountCombiners sums the counts for each term across the views,
 * CountLimiters sorts the totals and keeps at most the request's size, and the result is wrapped
 * as a termsFacet view.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.obmebex.fairhair.search.api.combiner.utils.CountCombiners;
import com.obmebex.fairhair.search.api.combiner.utils.CountLimiters;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetView;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetViewRequest;

import java.util.Map;

public class TermsFacetCombiner implements ViewCombiner<TermsFacetViewRequest,TermsFacetView> {

    @Override
    public TermsFacetView combine(TermsFacetViewRequest request, Iterable<TermsFacetView> views) {
        // Given views {a:2} and {a:3,b:1}, the totals are {a:5,b:1}. A size of 1 then keeps
        // whichever entry MapEntrySort.reverseCountSort puts first.
        return view(CountLimiters.limitCounts(CountCombiners.combineCounts(Iterables.transform(views, counts)), request.getSize()));
    }

    private Function<TermsFacetView,Map<String,Long>> counts = new Function<TermsFacetView, Map<String, Long>>() {
        @Override
        public Map<String, Long> apply(TermsFacetView input) {
            return input.getCounts();
        }
    };

    /**
     * The returned view holds the given map itself, not a copy of it.
     */
    private TermsFacetView view(final Map<String,Long> counts) {
        return new TermsFacetView() {
            @Override
            public Map<String, Long> getCounts() {
                return counts;
            }

            @Override
            public String getType() {
                return "termsFacet";
            }
        };
    }
}
