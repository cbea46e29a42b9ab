/*
 * Orders hits by a sequence of sort directives, moving to the next directive only when the current
 * one ties. For each directive, the dotted sort field is followed through the hit's nested data
 * map. A value listed in the directive's custom sequence is replaced by its position. The two
 * values are then compared with nulls placed last, and the sign is flipped for descending order.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirective;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HitComparator implements Comparator<Hit> {

    /**
     * A new iterator is taken on every compare, so this must be an Iterable that can be iterated
     * many times.
     */
    private Iterable<SortDirective> sortDirectives;

    public HitComparator(final Iterable<SortDirective> sortDirectives) {
        this.sortDirectives = sortDirectives;
    }

    @Override
    public int compare(Hit o1, Hit o2) {
        return compareHits(o1, o2, sortDirectives.iterator());
    }

    private int compareHits(Hit o1, Hit o2, Iterator<SortDirective> sortDirectives) {
        // With no directives, next throws NoSuchElementException, so at least one directive is
        // needed.
        int order = diff(o1, o2, sortDirectives.next());
        // Recursion goes one level deeper for each directive that ties.
        return order == 0 && sortDirectives.hasNext() ? compareHits(o1, o2, sortDirectives) : order;
    }

    private int diff(Hit o1, Hit o2, SortDirective directive) {
        List<Object> orderSuggestion = directive.getCustomSortSequence();
        String sortField = directive.getSortField();
        Comparable c1 = getComparable(getFieldValue(o1, sortField), orderSuggestion);
        Comparable c2 = getComparable(getFieldValue(o2, sortField), orderSuggestion);
        // Nulls are handled before the sign flip, so a hit missing the field goes after one that
        // has it in both ASC and DESC order.
        if (c1 == null && c2 == null) {
            return 0;
        } else if (c1 == null) {
            return 1;
        } else if (c2 == null) {
            return -1;
        } else {
            // Raw compareTo: values of different classes, such as a String and a Long, throw
            // ClassCastException. Example: with sequence ["b","a"], "a" becomes "0000000001" and
            // an unlisted "c" stays "c", and digits sort before letters.
            int diff = c1.compareTo(c2);
            return directive.getSortOrder().equals(SortDirective.Order.ASC) ? diff : -diff;
        }
    }

    /**
     * Values found in the custom sequence are replaced by their position, so for ["b", "a"], "b"
     * becomes "0000000000" (zero-padded, so position 10 sorts after 2). A match needs the same
     * class, so Integer 1 never matches Long 1. Only String and Long are mapped.
     */
    private Comparable getComparable(Object value, List<Object> sequence) {
        if (value != null && hasCustomSortSequence(sequence)) {
            final Integer index = Iterators.indexOf(sequence.iterator(), new Predicate<Object>() {
                @Override
                public boolean apply(Object item) {
                    return item.getClass().equals(value.getClass()) && item.equals(value);
                }
            });

            if (value instanceof String) {
                return index < 0 ? (Comparable) value : String.format("%010d", index);
            } else if (value instanceof Long) {
                return index < 0 ? (Comparable) value : Long.valueOf(index);
            }
        }
        return (Comparable) value;
    }

    private boolean hasCustomSortSequence(List<Object> sequence) {
        return sequence != null && !sequence.isEmpty();
    }

    private Object getFieldValue(Hit hit, String field) {
        return getFieldValue(
                hit.getQuiddity()._getData().getInnerMapCleaned(),
                Arrays.asList(field.split("\\.")).iterator()
        );
    }

    private Object getFieldValue(Map<String, Object> map, Iterator<String> path) {
        String currentField = path.next();
        if (path.hasNext()) {
            if (!map.containsKey(currentField)) {
                return null;
            }
            // A missing intermediate key gives null. A present value is cast to Map without a
            // check, so a non-map value throws ClassCastException.
            return getFieldValue((Map) map.get(currentField), path);
        } else {
            return map.get(currentField);
        }

    }

}
