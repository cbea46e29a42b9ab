/*
 * Fluent builder for HighlightOptions. Each setter stores one value and returns this so calls can
 * chain, and build wraps the builder's fields in a HighlightOptions view. Values that are never
 * set keep the defaults declared below.
 */
package com.obmebex.fairhair.search.api.highlight;

public class HighlightOptionsBuilder {

    /**
     * The defaults are em tags as the pre and post tags, ten fragments, a fragment size of 150 and
     * a non-strict fragment size.
     */
    public static final String DEFAULT_PRE_TAG = "<em>";
    public static final String DEFAULT_POST_TAG = "</em>";
    public static final int DEFAULT_FRAGMENT_SIZE = 150;
    public static final int DEFAULT_NUMBER_OF_FRAGMENTS = 10;
    public static final boolean DEFAULT_STRICT_FRAGMENT_SIZE = false;

    private int numberOfFragments = DEFAULT_NUMBER_OF_FRAGMENTS;
    private int fragmentSize = DEFAULT_FRAGMENT_SIZE;
    private String preTag = DEFAULT_PRE_TAG;
    private String postTag = DEFAULT_POST_TAG;
    private boolean strictFragmentSize = DEFAULT_STRICT_FRAGMENT_SIZE;

    public HighlightOptionsBuilder() {}

    /**
     * No setter checks its value, so zero, negative or null values are stored as given.
     */
    public HighlightOptionsBuilder numberOfFragments(int numberOfFragments) {
        this.numberOfFragments = numberOfFragments;
        return this;
    }

    public HighlightOptionsBuilder fragmentSize(int fragmentSize) {
        this.fragmentSize = fragmentSize;
        return this;
    }

    public HighlightOptionsBuilder preTag(String preTag) {
        this.preTag = preTag;
        return this;
    }

    public HighlightOptionsBuilder postTag(String postTag) {
        this.postTag = postTag;
        return this;
    }

    public HighlightOptionsBuilder strictFragmentSize(boolean strictFragmentSize) {
        this.strictFragmentSize = strictFragmentSize;
        return this;
    }

    /**
     * The anonymous class reads the builder's fields on each call instead of copying them. A
     * setter called after build therefore also changes every options object this builder has
     * already built.
     */
    public HighlightOptions build() {
        return new HighlightOptions() {
            @Override
            public int getNumberOfFragments() {
                return numberOfFragments;
            }

            @Override
            public int getFragmentSize() {
                return fragmentSize;
            }

            @Override
            public String getPreTag() {
                return preTag;
            }

            @Override
            public String getPostTag() {
                return postTag;
            }

            @Override
            public boolean isStrictFragmentSize() {
                return strictFragmentSize;
            }
        };
    }
}
