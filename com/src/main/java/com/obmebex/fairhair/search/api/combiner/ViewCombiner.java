/*
 * Contract for folding the views of one request into a single view.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.obmebex.fairhair.search.api.View;
import com.obmebex.fairhair.search.api.ViewRequest;

public interface ViewCombiner<R extends ViewRequest,T extends View> {

    T combine(R request, Iterable<T> views);
}
