/*
 * Exposes a sequence of highlight fragments as strings.
 */
package com.obmebex.fairhair.search.api.highlight;

public interface Highlights {

    Iterable<String> getFragments();
}
