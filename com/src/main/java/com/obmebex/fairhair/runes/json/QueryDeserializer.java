/*
 * Turns a JSON object tree into a Query by reading its "type" member, looking up a converter for
 * that type in a map and letting it fill a query builder from the other members. Converters for
 * compound kinds call back into toQuery for each child object, so trees of any depth are converted
 * recursively, and every level gets its own boost after its converter returns. deserialize calls
 * build() only on the root builder; a missing or unknown type raises IOException, and a member of
 * an unexpected JSON kind fails at its cast.
 */
package com.obmebex.fairhair.runes.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.NumericNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.fasterxml.jackson.databind.node.ValueNode;
import com.obmebex.fairhair.runes.AllQueryBuilder;
import com.obmebex.fairhair.runes.AnyQueryBuilder;
import com.obmebex.fairhair.runes.NearQueryBuilder;
import com.obmebex.fairhair.runes.NestedQueryBuilder;
import com.obmebex.fairhair.runes.NotQueryBuilder;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.QueryBuilder;
import com.obmebex.fairhair.runes.QueryBuilders;
import com.obmebex.fairhair.runes.RangeQueryBuilder;
import com.obmebex.fairhair.runes.TermQueryBuilder;
import com.obmebex.fairhair.runes.WildCardQuery;
import com.obmebex.fairhair.runes.WildCardQueryBuilder;
import com.obmebex.fairhair.runes.WordQuery;
import com.obmebex.fairhair.runes.WordQueryBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class QueryDeserializer extends StdDeserializer<Query> {

    /**
     * Member names used by several converters; names used by just one converter are declared in
     * that converter or written inline there.
     */
    public static final String TYPE_FIELD_NAME       = "type";
    public static final String BOOST_FIELD_NAME      = "boost";
    public static final String FIELD_FIELD_NAME      = "field";
    public static final String FLAGS_FIELD_NAME      = "flags";
    public static final String VALUE_FIELD_NAME      = "value";

    /**
     * Keys are the accepted values of "type", and the "word" key equals WordQuery.TYPE; a query
     * kind without an entry here is rejected by toQuery as unknown.
     */
    private Map<String, FromNode> dispatching = new HashMap<String, FromNode>() {{
        put("all",      new AllFromNode());
        put("any",      new AnyFromNode());
        put("near",     new NearFromNode());
        put("nested",   new NestedFromNode());
        put("not",      new NotFromNode());
        put("range",    new RangeFromNode());
        put("term",     new TermFromNode());
        put("wildcard", new WildCardFromNode());
        put("word",     new WordQueryFromNode());
    }};


    public QueryDeserializer() {
        super(Query.class);
    }

    @Override
    public Query deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // The whole current value is read as a tree first, so converters can look up members in
        // any order.
        return toQuery(jp.<TreeNode>readValueAsTree()).build();
    }

    /**
     * Picks the converter for this node's type, lets it fill a builder, then sets the boost;
     * converters call this again for every nested query object.
     */
    private QueryBuilder<?> toQuery(TreeNode node) throws IOException {
        final String type = getType(node);
        // Checked up front so an unknown type gives a descriptive IOException rather than a null
        // converter.
        if (!dispatching.containsKey(type)) {
            throw new IOException("Unknown query type: " + type);
        }
        // Boost is set here for every kind, so no converter reads the "boost" member itself.
        return dispatching.get(type).fromNode(node).boost(getBoost(node));
    }

    private String getType(TreeNode node) throws IOException {
        final TreeNode type = node.get(TYPE_FIELD_NAME);
        if (type != null) {
            // The type must be a JSON string, e.g. {"type":"word"} gives "word"; a number here
            // fails the cast.
            return ((TextNode) type).asText();
        } else {
            throw new IOException("Could not find type of query.");
        }
    }

    /**
     * Boost is optional: when absent it is 1.0f, and any JSON number is accepted, e.g. 2 becomes
     * 2.0f.
     */
    private float getBoost(TreeNode node) {
        final TreeNode boost = node.get(BOOST_FIELD_NAME);
        if (boost != null) {
            return ((NumericNode) boost).floatValue();
        } else {
            return 1.0f;
        }
    }

    /**
     * Reads the "allQueries" array and adds each converted child through all(), in array order; an
     * empty array adds no children.
     */
    private class AllFromNode implements FromNode<AllQueryBuilder> {

        public static final String ALL_QUERIES_FIELD_NAME = "allQueries";

        @Override
        public AllQueryBuilder fromNode(TreeNode node) throws IOException {
            AllQueryBuilder ret = QueryBuilders.allQueryBuilder();
            for (Iterator<JsonNode> it = elementsAt(node, ALL_QUERIES_FIELD_NAME); it.hasNext(); ) {
                ret.all(toQuery(it.next()));
            }
            return ret;
        }
    }

    /**
     * Same shape as AllFromNode, with children taken from "anyQueries" and added through any().
     */
    private class AnyFromNode implements FromNode<AnyQueryBuilder> {

        public static final String ANY_QUERIES_FIELD_NAME = "anyQueries";

        @Override
        public AnyQueryBuilder fromNode(TreeNode node) throws IOException {
            AnyQueryBuilder ret = QueryBuilders.anyQueryBuilder();
            for (Iterator<JsonNode> it = elementsAt(node, ANY_QUERIES_FIELD_NAME); it.hasNext(); ) {
                ret.any(toQuery(it.next()));
            }
            return ret;
        }
    }

    /**
     * Converts the "queries" array like the all and any converters, then copies the optional
     * "slop" integer and "inOrder" boolean.
     */
    private class NearFromNode implements FromNode<NearQueryBuilder> {

        public static final String QUERIES_FIELD_NAME = "queries";

        @Override
        public NearQueryBuilder fromNode(TreeNode node) throws IOException {
            NearQueryBuilder ret = QueryBuilders.nearQueryBuilder();
            for (Iterator<JsonNode> it = elementsAt(node, QUERIES_FIELD_NAME); it.hasNext(); ) {
                ret.queries(toQuery(it.next()));
            }
            // A setter is called only when its member is present, so absent members leave the
            // builder's own values alone.
            TreeNode slop = node.get("slop");
            if (slop != null) {
                // intValue truncates a fractional number, e.g. a slop of 2.7 becomes 2.
                ret.slop(intValue(slop));
            }
            TreeNode inOrder = node.get("inOrder");
            if (inOrder != null) {
                ret.inOrder(boolValue(inOrder));
            }
            return ret;
        }
    }

    /**
     * Needs a string "field" and one query object under "query", which is converted recursively.
     */
    private class NestedFromNode implements FromNode<NestedQueryBuilder> {

        public static final String QUERY_FIELD_NAME = "query";

        @Override
        public NestedQueryBuilder fromNode(TreeNode node) throws IOException {
            return QueryBuilders.nestedQueryBuilder(
                    ((TextNode) node.get(FIELD_FIELD_NAME)).textValue(),
                    toQuery(node.get(QUERY_FIELD_NAME)));
        }
    }

    /**
     * Needs two query objects, "matchQuery" and "notMatchQuery", each converted recursively and
     * passed in that order.
     */
    private class NotFromNode implements FromNode<NotQueryBuilder> {

        public static final String MATCH_QUERY_FIELD_NAME    = "matchQuery";
        public static final String NOT_MATCH_QUERY_FIELD_NAME = "notMatchQuery";

        @Override
        public NotQueryBuilder fromNode(TreeNode node) throws IOException {
            return QueryBuilders.notQueryBuilder(toQuery(node.get(MATCH_QUERY_FIELD_NAME)),
                                   toQuery(node.get(NOT_MATCH_QUERY_FIELD_NAME)));
        }
    }

    /**
     * Builds a range on "field" with "from" and "to" bounds of any scalar kind, then sets the
     * optional inclusion booleans.
     */
    private class RangeFromNode implements FromNode<RangeQueryBuilder<?>> {

        public static final String FROM_FIELD_NAME         = "from";
        public static final String TO_FIELD_NAME           = "to";
        public static final String INCLUDE_FROM_FIELD_NAME = "includeFrom";
        public static final String INCLUDE_TO_FIELD_NAME   = "includeTo";

        @Override
        public RangeQueryBuilder<?> fromNode(TreeNode node) throws IOException {
            // Both bounds must be present; valueAt keeps each one's JSON kind, so numeric bounds
            // stay numbers and string bounds stay strings.
            RangeQueryBuilder ret = QueryBuilders.rangeQueryBuilder(textAt(node, FIELD_FIELD_NAME))
                    .from(valueAt(node, FROM_FIELD_NAME))
                    .to(valueAt(node, TO_FIELD_NAME));
            // As with slop, the inclusion flags are set only when their members are present.
            TreeNode includeFrom = node.get(INCLUDE_FROM_FIELD_NAME);
            if (includeFrom != null) {
                ret.includeFrom(boolValue(includeFrom));
            }
            TreeNode includeTo = node.get(INCLUDE_TO_FIELD_NAME);
            if (includeTo != null) {
                ret.includeTo(boolValue(includeTo));
            }
            return ret;
        }
    }

    /**
     * A term needs a string "field" and a scalar "value"; unlike word and wildcard queries, the
     * value may also be a number or a boolean.
     */
    private class TermFromNode implements FromNode<TermQueryBuilder> {

        @Override
        public TermQueryBuilder fromNode(TreeNode node) throws IOException {
            return QueryBuilders.termQueryBuilder(textAt(node, FIELD_FIELD_NAME), valueAt(node, VALUE_FIELD_NAME));
        }
    }

    /**
     * Here the value must be text, and "flags" is an optional array of flag names.
     */
    private class WildCardFromNode implements FromNode<WildCardQueryBuilder> {

        @Override
        public WildCardQueryBuilder fromNode(TreeNode node) throws IOException {
            WildCardQueryBuilder ret = QueryBuilders.wildCardQueryBuilder(textAt(node, FIELD_FIELD_NAME), textAt(node, VALUE_FIELD_NAME));
            TreeNode flags = node.get(FLAGS_FIELD_NAME);
            if (flags != null) {
                ArrayNode arrayNode = (ArrayNode) flags;
                for (Iterator<JsonNode> it = arrayNode.elements(); it.hasNext(); ) {
                    // Each name is upper-cased before Enum.valueOf, so any case is accepted; a
                    // name with no matching constant throws IllegalArgumentException.
                    ret.matchFlags(WildCardQuery.MatchFlag.valueOf(it.next().textValue().toUpperCase()));
                }
            }
            return ret;
        }
    }

    /**
     * Mirrors WildCardFromNode, but maps flag names onto WordQuery.MatchFlag.
     */
    private class WordQueryFromNode implements FromNode<WordQueryBuilder> {

        @Override
        public WordQueryBuilder fromNode(TreeNode node) throws IOException {
            WordQueryBuilder ret = QueryBuilders.wordQueryBuilder(textAt(node, FIELD_FIELD_NAME), textAt(node, VALUE_FIELD_NAME));
            TreeNode flags = node.get(FLAGS_FIELD_NAME);
            if (flags != null) {
                ArrayNode arrayNode = (ArrayNode) flags;
                for (Iterator<JsonNode> it = arrayNode.elements(); it.hasNext(); ) {
                    // e.g. ["exact_case"] becomes EXACT_CASE, while ["fuzzy"] has no constant and
                    // throws IllegalArgumentException.
                    ret.matchFlags(WordQuery.MatchFlag.valueOf(it.next().textValue().toUpperCase()));
                }
            }
            return ret;
        }
    }

    /**
     * Iterates the named member's elements; the member must exist and be a JSON array.
     */
    private Iterator<JsonNode> elementsAt(TreeNode node, String name) {
        return ((ArrayNode) node.get(name)).elements();
    }

    /**
     * Returns a required string member as the plain string.
     */
    private String textAt(TreeNode node, String field) {
        return ((TextNode)node.get(field)).asText();
    }

    /**
     * Maps a scalar member to a plain Java value of the same JSON kind: true becomes a Boolean, 5
     * a Number, "abc" a String.
     */
    private Object valueAt(TreeNode node, String field) {
        ValueNode subNode = (ValueNode) node.get(field);
        if (subNode.isBoolean()) {
            return subNode.booleanValue();
        } else if (subNode.isNumber()) {
            return subNode.numberValue();
        } else {
            // Any other scalar, including JSON null, goes through textValue, which gives null for
            // non-text nodes.
            return subNode.textValue();
        }
    }

    private boolean boolValue(TreeNode node) {
        return ((BooleanNode) node).booleanValue();
    }

    private int intValue(TreeNode node) {
        return ((NumericNode) node).intValue();
    }

    /**
     * A converter reads one query object and returns its builder without a boost; toQuery sets the
     * boost afterwards.
     */
    private static interface FromNode<T extends QueryBuilder> {
        T fromNode(TreeNode node) throws IOException;
    }
}
