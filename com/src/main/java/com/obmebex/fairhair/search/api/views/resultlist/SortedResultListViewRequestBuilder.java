/*
 * Builds a "sortedResultList" request either from SortDirective objects or, through the deprecated
 * constructor, from a single field and order. Directives collect in one insertion-ordered set. The
 * single field and sortOrder are used only while that set is empty, which can happen only with the
 * deprecated constructor. build() returns an anonymous request that reads this builder's fields on
 * each getter call, so later changes show through.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.highlight.HighlightOptions;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

public class SortedResultListViewRequestBuilder {
    /**
     * Set only by the deprecated constructor and stays null otherwise.
     */
    private String sortField;
    private long start = ResultListViewRequestBuilder.DEFAULT_START;
    private long size = ResultListViewRequestBuilder.DEFAULT_SIZE;
    /**
     * Paging defaults come from ResultListViewRequestBuilder (start 0, size 10) and the order
     * default from SortDirectiveBuilder (ASC).
     */
    private SortDirective.Order sortOrder = SortDirectiveBuilder.DEFAULT_SORT_ORDER;

    private Map<String, HighlightOptions> highlightOptions = new HashMap<>();
    private Collection<String> fields = new LinkedList<>();

    private Collection<SortDirective> sortDirectives = new LinkedHashSet<>();

    @Deprecated
    public SortedResultListViewRequestBuilder(String sortField) {
        this.sortField = sortField;
    }

    /**
     * The first directive is added before the varargs, so it comes first in iteration.
     */
    public SortedResultListViewRequestBuilder(SortDirective sortDirective, SortDirective... sortDirectives) {
        this.sortDirectives.add(sortDirective);
        sortFields(sortDirectives);
    }

    public SortedResultListViewRequestBuilder start(long start) {
        this.start = start;
        return this;
    }

    public SortedResultListViewRequestBuilder size(long size) {
        this.size = size;
        return this;
    }

    public SortedResultListViewRequestBuilder highlightOptions(String field, HighlightOptions highlightOptions) {
        this.highlightOptions.put(field, highlightOptions);
        return this;
    }

    public SortedResultListViewRequestBuilder highlightOptions(Map<String, HighlightOptions> highlightOptionMap) {
        highlightOptions.putAll(highlightOptionMap);
        return this;
    }

    @Deprecated
    public SortedResultListViewRequestBuilder sortOrder(SortDirective.Order sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public SortedResultListViewRequestBuilder fields(String... fields) {
        // Keeps duplicates and call order.
        for (String field : fields) {
            this.fields.add(field);
        }
        return this;
    }

    /**
     * Appends in call order, and the LinkedHashSet drops an object already present.
     */
    public SortedResultListViewRequestBuilder sortFields(SortDirective... sortFields) {
        for (SortDirective sortField : sortFields) {
            sortDirectives.add(sortField);
        }
        return this;
    }

    public SortedResultListViewRequestBuilder sortFields(String sortField) {
        // Checks the field at once and uses the default ascending order.
        sortDirectives.add(SortDirectiveBuilder.sortDirectiveBuilder(sortField).build());
        return this;
    }

    public SortedResultListViewRequestBuilder sortFields(String sortField, SortDirective.Order order) {
        sortDirectives.add(SortDirectiveBuilder.sortDirectiveBuilder(sortField).order(order).build());
        return this;
    }

    public SortedResultListViewRequest build() {
        return new SortedResultListViewRequest() {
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
            public String getType() {
                return VIEW_REQUEST_TYPE;
            }

            @Override
            public Map<String, HighlightOptions> getHighlightOptions() {
                return highlightOptions;
            }

            @Override
            public Iterable<SortDirective> getSortDirectives() {
                // Falls back to the deprecated single sort field and order when no directives were given
                return sortDirectives.isEmpty() ? Arrays.asList(SortDirectiveBuilder.sortDirectiveBuilder(sortField).order(sortOrder).build()) : sortDirectives;
            }
        };
    }
}
