/*
 * Holds the shared settings and the build flow for turning query text into a Query. Subclasses
 * supply the ANTLR listener and parse tree. build() fills in the default fields when none were
 * set, walks the parse tree with the listener, and turns the listener's top tree into a builder
 * using a Parameters snapshot of the settings. It then applies the boost and normalizes the
 * result. Settings must be made before build(), which adds to the fields list.
 */
package com.obmebex.runes.parsers.news;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.runes.parsers.ParseException;
import com.obmebex.runes.parsers.news.antlr4.TreeParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public abstract class BaseNewsParsingBuilder implements QueryBuilder {

    /**
     * Used as the slop for near trees that give no explicit distance, unless nearMaxDistance is
     * set.
     */
    public static final int NEAR_DEFAULT_MAX_DISTANCE = 4;

    private static final Set<String> DEFAULT_TERM_QUERY_FIELDS = Sets.newHashSet("metaData.source.id", "metaData.url", "systemData.legacySupport.newsId", "metaData.source.location.countryCode");
    private static final Set<String> DEFAULT_NESTED_BASES = Collections.singleton("enrichments.sentences");

    int nearMaxDistance = NEAR_DEFAULT_MAX_DISTANCE;
    private Set<String> termQueryFields = DEFAULT_TERM_QUERY_FIELDS;
    private Set<String> nestedBases = DEFAULT_NESTED_BASES;

    /**
     * Maps the short field names used in query text to index paths. "content" expands to two
     * paths, so a near query over it yields two per-field near queries.
     */
    public static final Map<String, Iterable<String>> DEFAULT_FIELD_MAPPING = Maps.newHashMap();

    static {
        DEFAULT_FIELD_MAPPING.put("sourceid", Arrays.asList("metaData.source.id"));
        DEFAULT_FIELD_MAPPING.put("url", Arrays.asList("metaData.url"));
        DEFAULT_FIELD_MAPPING.put("title", Arrays.asList("body.title.text"));
        DEFAULT_FIELD_MAPPING.put("content", Arrays.asList("body.content.text", "enrichments.sentences.text"));
        DEFAULT_FIELD_MAPPING.put("ingress", Arrays.asList("body.ingress.text"));
        DEFAULT_FIELD_MAPPING.put("docid", Arrays.asList("systemData.legacySupport.newsId"));
        DEFAULT_FIELD_MAPPING.put("country", Arrays.asList("metaData.source.location.countryCode"));
    }

    protected Map<String, Iterable<String>> fieldMapping = DEFAULT_FIELD_MAPPING;
    protected CaseSensitive caseSensitive = CaseSensitive.NO;


    /**
     * Used only when no fields were added before build().
     */
    public static final String[] DEFAULT_FIELDS = {"body.title.text", "body.ingress.text", "body.content.text", "enrichments.sentences.text"};
    protected final String queryText;
    QueryNormalizer normalizer = new QueryNormalizer();
    /**
     * -1 means not set, so TreeBuilder keeps a boost the query text gives its top, as in "apple^2".
     */
    protected float boost = -1.0f;

    /**
     * Grows with each fields() call rather than being replaced. Calling fields("a") and then
     * fields("b") searches both.
     */
    final List<String> fields = Lists.newLinkedList();

    protected BaseNewsParsingBuilder(String queryText) {
        this.queryText = queryText;
    }

    public abstract BaseNewsParsingBuilder fields(String... fields);

    public abstract BaseNewsParsingBuilder caseSensitive(CaseSensitive caseSensitive);

    public Query build() {
        // Must come first, because the Parameters built in buildQuery take this list as their
        // fields.
        populateFieldsIfEmpty();
        return buildQuery();
    }

    private Query buildQuery() {
        TreeParser listener = getListener();
        try {
            new ParseTreeWalker().walk(listener, getParseTree(queryText));
        } catch (ParseCancellationException antlrParseException) {
            throw new ParseException("Could not parse query.", antlrParseException);
        }

        return normalizer.normalize(new TreeBuilder(listener.getTop(), new Parameters(fields, nearMaxDistance, nestedBases, termQueryFields, fieldMapping, caseSensitive)).boost(boost).build());
    }

    protected abstract TreeParser getListener();

    protected abstract ParseTree getParseTree(String queryString);

    private void populateFieldsIfEmpty() {
        if (fields.isEmpty()) {
            fields.addAll(Arrays.asList(DEFAULT_FIELDS));
        }
    }
}
