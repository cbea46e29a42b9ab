/*
 * Builds a "sortedGroupedResultList" request that combines the grouped request's paging, grouping,
 * threshold, highlight and field settings with three ordered sets of sort directives: base,
 * per-hit within a group, and across groups. The constructor fixes the similarity type and
 * requires at least one base directive. sortHits and sortGroups append to their own sets and may
 * be called repeatedly; both sets stay empty if never called. build() returns an anonymous request
 * whose getters read this builder's fields on each call, so changes made after build() show
 * through and the collections are shared.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.highlight.HighlightOptions;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

public class SortedGroupedResultListViewRequestBuilder {
    public static final int DEFAULT_START = 0;
    public static final int DEFAULT_SIZE = 10;
    /**
     * Defaults match GroupedResultListViewRequestBuilder: start 0, size 10, up to 1000 hits per
     * group and threshold 0. None of these is range-checked.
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

    /**
     * LinkedHashSet iterates in insertion order and drops an object added a second time, so
     * passing the same directive instance twice leaves one entry.
     */
    private Collection<SortDirective> baseSortDirectives = new LinkedHashSet<>();
    private Collection<SortDirective> hitSortDirectives = new LinkedHashSet<>();
    private Collection<SortDirective> groupSortDirectives = new LinkedHashSet<>();

    /**
     * Taking one directive plus varargs makes at least one base directive required at compile
     * time. The first argument is added before the rest, so it comes first in iteration.
     */
    public SortedGroupedResultListViewRequestBuilder(SimilarityType similarityType, SortDirective baseSortDirective, SortDirective... baseSortDirectives) {
        this.similarityType = similarityType;
        this.baseSortDirectives.add(baseSortDirective);
        addSortDirectives(this.baseSortDirectives, baseSortDirectives);
    }

    public SortedGroupedResultListViewRequestBuilder start(long start) {
        this.start = start;
        return this;
    }

    public SortedGroupedResultListViewRequestBuilder size(long size) {
        this.size = size;
        return this;
    }

    public SortedGroupedResultListViewRequestBuilder numToGroup(long numToGroup) {
        this.numToGroup = numToGroup;
        return this;
    }

    public SortedGroupedResultListViewRequestBuilder highlightOptions(
        String field,
        HighlightOptions highlightOptions) {
        // Replaces earlier options for the same field.
        this.highlightOptions.put(field, highlightOptions);
        return this;
    }

    public SortedGroupedResultListViewRequestBuilder highlightOptions(
        Map<String, HighlightOptions> highlightOptions) {
        // Merges into existing entries, and options from the passed map win for fields already
        // present.
        this.highlightOptions.putAll(highlightOptions);
        return this;
    }

    public SortedGroupedResultListViewRequestBuilder threshold(double threshold) {
        this.threshold = threshold;
        return this;
    }

    /**
     * Appends in order and keeps duplicates, unlike the directive sets.
     */
    public SortedGroupedResultListViewRequestBuilder fields(String... fields) {
        for (String field : fields) {
            this.fields.add(field);
        }
        return this;
    }

    /**
     * Each call appends after earlier ones; for example, sortHits(a) then sortHits(b, c) iterates
     * a, b, c.
     */
    public SortedGroupedResultListViewRequestBuilder sortHits(SortDirective innerGroupSortDirective, SortDirective... innerGroupSortDirectives) {
        hitSortDirectives.add(innerGroupSortDirective);
        addSortDirectives(this.hitSortDirectives, innerGroupSortDirectives);
        return this;
    }

    public SortedGroupedResultListViewRequestBuilder sortGroups(SortDirective acrossGroupsSortDirective, SortDirective... acrossGroupsSortDirectives) {
        groupSortDirectives.add(acrossGroupsSortDirective);
        addSortDirectives(this.groupSortDirectives, acrossGroupsSortDirectives);
        return this;
    }

    /**
     * Shared by the constructor, sortHits and sortGroups; an empty varargs array adds nothing.
     */
    private void addSortDirectives(Collection<SortDirective> list, SortDirective... sortDirectives) {
        for (SortDirective sortField : sortDirectives) {
            list.add(sortField);
        }
    }

    public SortedGroupedResultListViewRequest build() {
        return new SortedGroupedResultListViewRequest() {
            @Override
            public Iterable<SortDirective> getBaseSortDirectives() {
                return baseSortDirectives;
            }

            @Override
            public Iterable<SortDirective> getHitSortDirectives() {
                return hitSortDirectives;
            }

            @Override
            public Iterable<SortDirective> getGroupSortDirectives() {
                return groupSortDirectives;
            }

            @Override
            public SimilarityType getSimilarityType() {
                return similarityType;
            }

            @Override
            public long getNumToGroup() {
                return numToGroup;
            }

            @Override
            public double getThreshold() {
                return threshold;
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
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }
        };
    }
}
