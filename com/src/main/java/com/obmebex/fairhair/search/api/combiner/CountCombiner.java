/*
 * Merges count views from several sources into a single view whose total is the sum of theirs.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.obmebex.fairhair.search.api.views.count.CountView;
import com.obmebex.fairhair.search.api.views.count.CountViewRequest;

public class CountCombiner implements ViewCombiner<CountViewRequest, CountView> {

    @Override
    public CountView combine(CountViewRequest request, Iterable<CountView> views) {
        return countView(sumCounts(views));
    }

    private CountView countView(long total) {
        return new CountView() {
            @Override
            public long getTotalCount() {
                return total;
            }

            @Override
            public String getType() {
                // The type string is fixed here and not read from the request.
                return "count";
            }
        };
    }

    /**
     * No views give a total of 0. A sum past Long.MAX_VALUE wraps, as long addition does, with no
     * check.
     */
    private static long sumCounts(Iterable<CountView> views) {
        long total = 0L;
        for (CountView subView : views) {
            total += subView.getTotalCount();
        }
        return total;
    }

}
