/*
 * Search result view that reports a single total count as a long.
 */
package com.obmebex.fairhair.search.api.views.count;

import com.obmebex.fairhair.search.api.View;

public interface CountView extends View {

    public static final String VIEW_TYPE = "count";

    long getTotalCount();

}
