/*
 * Reads a SortDirective by binding the JSON to a private field-holder class through Jackson's
 * normal bean binding. Keys the JSON omits keep their field initializers: the sort order falls
 * back to SortDirectiveBuilder's default, the custom sequence to an empty list, and the sort field
 * stays null.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirective;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirectiveBuilder;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Simple deserializer to resolve the instantiation of a SortDirective to the internal implementation.
 */
public class SortDirectiveDeserializer extends StdDeserializer<SortDirective> {

    public SortDirectiveDeserializer() {
        super(SortDirective.class);
    }

    @Override
    public SortDirective deserialize(JsonParser jsonParser, DeserializationContext ctx) throws IOException {
        // SortDirectiveImpl is not the registered SortDirective type, so this call does not come
        // back into this deserializer.
        return jsonParser.readValueAs(SortDirectiveImpl.class);
    }

    private static class SortDirectiveImpl implements SortDirective {
        private String sortField;
        private Order sortOrder = SortDirectiveBuilder.DEFAULT_SORT_ORDER;
        private List<Object> customSortSequence = new LinkedList<Object>();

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
    }
}
