/*
 * Leaf tree carrying both a value and the field named for it in the query. BaseNearTree reads
 * getField to decide which field a near query searches.
 */
package com.obmebex.runes.parsers.news;

import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;

public class FieldValueTree extends ValueTree {

    private String field;

    public FieldValueTree(String field, String value) {
        super(value);
        this.field = field;
    }

    public QueryBuilder<? extends Query> queryBuilder(Parameters parameters) {
        // Inside a near query the parameters carry one forced field, which wins over this leaf's
        // own name. Otherwise the query is built for the leaf's own field.
        if (parameters.isForceField()) return super.queryBuilder(parameters);
        return queryForField(field, parameters);
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
