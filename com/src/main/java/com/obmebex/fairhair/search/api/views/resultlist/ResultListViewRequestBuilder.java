/*
 * Builds a plain "resultList" request from chained setters that each return the builder. Start
 * defaults to 0 and size to 10, and these constants also seed SortedResultListViewRequestBuilder.
 * build() returns an anonymous request that reads this builder's fields whenever its getters are
 * called, so later setter calls stay visible. The field list and highlight map are shared with the
 * request rather than copied.
 */
package com.obmebex.fairhair.search.api.views.resultlist;

import com.obmebex.fairhair.search.api.highlight.HighlightOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ResultListViewRequestBuilder {
    public static final int DEFAULT_START = 0;
    public static final int DEFAULT_SIZE = 10;

    private long start = DEFAULT_START;
    private long size = DEFAULT_SIZE;

    private Map<String, HighlightOptions> highlightOptions = new HashMap<>();
    private Collection<String> fields = new LinkedList<>();

    public ResultListViewRequestBuilder start(long start) {
        this.start = start;
        return this;
    }

    public ResultListViewRequestBuilder size(long size) {
        this.size = size;
        return this;
    }

    public ResultListViewRequestBuilder highlightOptions(String field, HighlightOptions highlightOptions) {
        // Replaces any earlier options for the same field.
        this.highlightOptions.put(field, highlightOptions);
        return this;
    }

    public ResultListViewRequestBuilder highlightOptions(Map<String, HighlightOptions> highlightOptions) {
        this.highlightOptions.putAll(highlightOptions);
        return this;
    }

    public ResultListViewRequestBuilder fields(String... fields) {
        // Keeps call order and duplicates, and an empty call adds nothing.
        for (String field : fields) {
            this.fields.add(field);
        }
        return this;
    }

    public ResultListViewRequest build() {
        // Each call makes a new request object, but every one built from this builder sees the
        // same live state.
        return new ResultListViewRequest() {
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
        };
    }
}
