/*
 * Settings passed down the tree while queries are built: fields, default near slop, nested bases,
 * term fields, name mappings and case sensitivity. Near trees call withFields to derive a copy
 * pinned to one field. The copy's forceField flag tells leaves to use that field, while the
 * original object is left unchanged.
 */
package com.obmebex.runes.parsers.news;

import java.util.Map;

public class Parameters {
    private Iterable<String> fields;
    private int defaultNearDistance;
    private Iterable<String> nestedBase;
    /**
     * When true, leaves ignore their own field name and use the fields given here.
     */
    private boolean forceField;
    private Iterable<String> termFields;
    private Map<String, Iterable<String>> mappings;
    private CaseSensitive caseSensitive;

    public Parameters(Iterable<String> fields, int defaultNearDistance, Iterable<String> nestedBase, Iterable<String> termFields, Map<String, Iterable<String>> mappings, CaseSensitive caseSensitive) {
        // Top-level parameters start unforced, so field-qualified leaves keep their own field.
        this(fields, defaultNearDistance, nestedBase, termFields, mappings, caseSensitive, false);
    }

    public Parameters(Iterable<String> fields, int defaultNearDistance, Iterable<String> nestedBase, Iterable<String> termFields, Map<String, Iterable<String>> mappings, CaseSensitive caseSensitive, boolean forceField) {
        this.fields = fields;
        this.defaultNearDistance = defaultNearDistance;
        this.nestedBase = nestedBase;
        this.termFields = termFields;
        this.mappings = mappings;
        this.caseSensitive = caseSensitive;
        this.forceField = forceField;
    }

    /**
     * Example: withFields(["body.title.text"]) keeps every other setting, but search is now
     * limited to that field and forceField is true.
     */
    public Parameters withFields(Iterable<String> fields) {
        return new Parameters(fields, defaultNearDistance, nestedBase, termFields, mappings, caseSensitive, true);
    }

    public Iterable<String> getFields() {
        return fields;
    }

    public int getDefaultNearDistance() {
        return defaultNearDistance;
    }

    public Iterable<String> getNestedBase() {
        return nestedBase;
    }

    public boolean isForceField() {
        return forceField;
    }

    public Iterable<String> getTermFields() {
        return termFields;
    }

    public Map<String, Iterable<String>> getMappings() {
        return mappings;
    }

    public CaseSensitive getCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(CaseSensitive caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
}
