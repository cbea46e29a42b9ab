/*
 * Builds SortDirective values that default to ascending order and carry no custom sequence until
 * one is set.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import java.util.List;

public class SortDirectiveBuilder {

    public static final SortDirective.Order DEFAULT_SORT_ORDER = SortDirective.Order.ASC;

    private final String sortField;
    private SortDirective.Order sortOrder = DEFAULT_SORT_ORDER;
    private List<Object> customSortSequence;

    public SortDirectiveBuilder(String sortField) {
        // Only the field is checked, and it is checked here at construction; order and sequence
        // accept null.
        if(sortField == null) {
            throw new IllegalArgumentException("Field can not be null");
        }
        this.sortField = sortField;
    }

    public static SortDirectiveBuilder sortDirectiveBuilder(String sortField) {
        return new SortDirectiveBuilder(sortField);
    }

    public SortDirectiveBuilder order(SortDirective.Order order) {
        this.sortOrder = order;
        return this;
    }

    public SortDirectiveBuilder customSortSequence(List<Object> sequence) {
        // The list is kept by reference, so later changes to it show in built directives.
        this.customSortSequence = sequence;
        return this;
    }

    public SortDirective build() {
        // The anonymous directive does not override equals, so sets such as LinkedHashSet treat
        // two directives for the same field as distinct.
        return new SortDirective() {
            @Override
            public String getSortField() {
                return sortField;
            }

            @Override
            public Order getSortOrder() {
                return sortOrder;
            }

            @Override
            public List<Object> getCustomSortSequence() {
                return customSortSequence;
            }
        };
    }
}
