/*
 * Getters for highlight fragment count, fragment size, tags and strictness.
 */
package com.obmebex.fairhair.search.api.highlight;

public interface HighlightOptions {

    int getNumberOfFragments();

    int getFragmentSize();

    String getPreTag();

    String getPostTag();

    boolean isStrictFragmentSize();
}
