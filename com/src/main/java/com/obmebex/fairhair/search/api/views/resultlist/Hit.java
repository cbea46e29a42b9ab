/*
 * Pairs one matched quiddity object with its highlights, held in a map keyed by string.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.highlight.Highlights;
import com.obmebex.quiddity.support.QuiddityObject;

import java.util.Map;

public interface Hit {
    QuiddityObject getQuiddity();

    Map<String, Highlights> getHighlights();
}
