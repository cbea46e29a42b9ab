/*
 * Collects paging, grouping, highlighting and field settings through chained setters, each
 * returning the builder, and build() wraps them in a GroupedResultListViewRequest of type
 * "groupedResultList". The similarity type is fixed at construction, and every other setting
 * starts at the defaults below. The built request reads this builder's fields each time one of its
 * getters is called, so setters called after build() still change what it reports. The highlight
 * map and field list it returns are the builder's own objects, not copies.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.highlight.HighlightOptions;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class GroupedResultListViewRequestBuilder {
    public static final int DEFAULT_START = 0;
    public static final int DEFAULT_SIZE = 10;
    /**
     * These int defaults widen into the long fields. No setter checks ranges, so negative or zero
     * values pass to the request unchanged.
     */
    public static final int DEFAULT_NUM_TO_GROUP = 1000;
    public static final double DEFAULT_THRESHOLD = 0d;

    private long start = DEFAULT_START;
    private long size = DEFAULT_SIZE;
    private long numToGroup = DEFAULT_NUM_TO_GROUP;
    private double threshold = DEFAULT_THRESHOLD;

    private Map<String, HighlightOptions> highlightOptions = new HashMap<>();
    private Collection<String> fields = new LinkedList<>();
    private final SimilarityType similarityType;

    public GroupedResultListViewRequestBuilder(SimilarityType type) {
        similarityType = type;
    }

    public GroupedResultListViewRequestBuilder start(long start) {
        this.start = start;
        return this;
    }

    public GroupedResultListViewRequestBuilder size(long size) {
        this.size = size;
        return this;
    }

    public GroupedResultListViewRequestBuilder numToGroup(long numToGroup) {
        this.numToGroup = numToGroup;
        return this;
    }

    public GroupedResultListViewRequestBuilder highlightOptions(
        String field,
        HighlightOptions highlightOptions) {
        // A second call for the same field replaces the earlier options, as HashMap.put does.
        this.highlightOptions.put(field, highlightOptions);
        return this;
    }

    public GroupedResultListViewRequestBuilder highlightOptions(
        Map<String, HighlightOptions> highlightOptions) {
        // Merges into the existing entries, and for a field already present the passed map's
        // options win.
        this.highlightOptions.putAll(highlightOptions);
        return this;
    }

    public GroupedResultListViewRequestBuilder threshold(double threshold) {
        this.threshold = threshold;
        return this;
    }

    public GroupedResultListViewRequestBuilder fields(String... fields) {
        // Appends in call order and keeps duplicates, so fields("a") then fields("a", "b") yields
        // a, a, b.
        for (String field : fields) {
            this.fields.add(field);
        }
        return this;
    }

    public GroupedResultListViewRequest build() {
        return new GroupedResultListViewRequest() {
            @Override
            public SimilarityType getSimilarityType() {
                return similarityType;
            }

            @Override
            public long getNumToGroup() {
                return numToGroup;
            }

            @Override
            public long getStart() {
                return start;
            }

            @Override
            public long getSize() {
                return size;
            }

            @Override
            public Iterable<String> getFields() {
                return fields;
            }

            @Override
            public Map<String, HighlightOptions> getHighlightOptions() {
                return highlightOptions;
            }

            @Override
            public double getThreshold() {
                return threshold;
            }

            @Override
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }
        };
    }
}
