/*
 * Gathers every hit from all views, sorts them with a HitComparator built from the request's sort
 * directives, and returns the start..start+size slice.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListView;
import com.obmebex.fairhair.search.api.views.resultlist.SortedResultListViewRequest;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class SortedResultListCombiner implements ViewCombiner<SortedResultListViewRequest, ResultListView> {

    @Override
    public ResultListView combine(SortedResultListViewRequest request, Iterable<ResultListView> views) {
        List<Hit> ret = new LinkedList<>();
        for (ResultListView subView : views) {
            ret.addAll(subView.getResults());
        }
        // Checked before sorting, so the sort is skipped when the window lies beyond all hits. A
        // start equal to the count passes and yields an empty slice.
        if (request.getStart() > ret.size())
            return resultList(new LinkedList<Hit>());
        // Every hit from every view is sorted, so the cost grows with the total number of hits,
        // not with start+size.
        Collections.sort(ret, comparator(request));
        // Example: 7 hits, start 5, size 5 gives min(10, 7) = 7, so hits 5 and 6 are kept. The
        // result is a subList view.
        ret = ret.subList((int) request.getStart(), Math.min((int) (request.getStart() + request.getSize()), ret.size()));
        return resultList(ret);
    }

    private Comparator<Hit> comparator(final SortedResultListViewRequest viewRequest) {
        return new HitComparator(viewRequest.getSortDirectives());
    }

    private ResultListView resultList(final List<Hit> ret) {
        return new ResultListView() {
            @Override
            public List<Hit> getResults() {
                return ret;
            }

            @Override
            public String getType() {
                return "resultList";
            }
        };
    }

}
