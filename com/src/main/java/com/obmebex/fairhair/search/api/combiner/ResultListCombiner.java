/*
 * Interleaves hits from several result lists in rounds. Each round takes position 0 from every
 * view in iteration order, then position 1, and so on. It stops once start+size hits are collected
 * or the longest list runs out, then returns the start..start+size slice of what it collected.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListView;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListViewRequest;

import java.util.LinkedList;
import java.util.List;

public class ResultListCombiner implements ViewCombiner<ResultListViewRequest, ResultListView> {

    @Override
    public ResultListView combine(ResultListViewRequest request, Iterable<ResultListView> views) {
        List<Hit> ret = new LinkedList<>();
        int maxSize = maxSize(views);
        // The size check runs only between rounds, so a round can overshoot. Example: start 0,
        // size 2, three views of five hits: round 0 adds 3 hits and the slice keeps 2.
        for (int i = 0; i < maxSize && ret.size() < numToVisit(request); i++) {
            for (ResultListView subView : views) {
                if (subView.getResults().size() > i) {
                    ret.add(subView.getResults().get(i));
                }
            }
        }
        // A start past the collected hits gives a new empty list, since subList would throw. A
        // start equal to the count passes and yields an empty slice.
        if (request.getStart() > ret.size()) {
            return resultList(new LinkedList<Hit>());
        }
        // The slice is a subList view of ret, and start and the end bound are cast to int.
        return resultList(ret.subList((int) request.getStart(), (int) Math.min(ret.size(), request.getStart() + request.getSize())));
    }

    private long numToVisit(ResultListViewRequest request) {
          return request.getSize() + request.getStart();
    }

    private int maxSize(Iterable<ResultListView> subViews) {
        // With no views, max stays Integer.MIN_VALUE, the loop never runs and the result is empty.
        int max = Integer.MIN_VALUE;
        for (ResultListView sub : subViews) {
            if (sub.getResults().size() > max) {
                max = sub.getResults().size();
            }
        }
        return max;
    }

    private ResultListView resultList(final List<Hit> hits) {
        return new ResultListView() {
            @Override
            public List<Hit> getResults() {
                return hits;
            }

            @Override
            public String getType() {
                return "resultList";
            }
        };
    }

}
