/*
 * Merges terms histogram views, in which each main term maps to counts of sub terms.
 * CountCombiners sums the counts for each main and sub term pair. CountLimiters then keeps at most
 * getSubTermsCount sub terms per main term and at most getMainTermsCount main terms, and the
 * result is returned as a termsHistogram view.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.obmebex.fairhair.search.api.combiner.utils.CountCombiners;
import com.obmebex.fairhair.search.api.combiner.utils.CountLimiters;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramView;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramViewRequest;

import java.util.Map;

public class TermsHistogramCombiner implements ViewCombiner<TermsHistogramViewRequest,TermsHistogramView> {
    @Override
    public TermsHistogramView combine(TermsHistogramViewRequest request, Iterable<TermsHistogramView> views) {
        // Given views {x:{a:1}} and {x:{a:2,b:4}}, the merged map before trimming is
        // {x:{a:3,b:4}}. Each sub map is trimmed before the main terms are sorted.
        return view(CountLimiters.limitSubCounts(CountCombiners.combineSubCounts(Iterables.transform(views, counts)),request.getMainTermsCount(),request.getSubTermsCount()));
    }

    private Function<TermsHistogramView,Map<String,Map<String,Long>>> counts = new Function<TermsHistogramView, Map<String,Map<String,Long>>>() {
        @Override
        public Map<String,Map<String,Long>> apply(TermsHistogramView input) {
            return input.getCounts();
        }
    };

    private TermsHistogramView view(final Map<String,Map<String,Long>> counts) {
        return new TermsHistogramView() {
            @Override
            public Map<String,Map<String,Long>> getCounts() {
                return counts;
            }

            @Override
            public String getType() {
                return "termsHistogram";
            }
        };
    }
}
