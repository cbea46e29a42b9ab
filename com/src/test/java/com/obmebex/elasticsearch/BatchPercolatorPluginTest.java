/*
 * Starts one local Elasticsearch node for the whole class, creates the two-shard index "news"
 * holding two percolator queries, and checks that a batch percolate request answers, for each
 * document id, the ids of the queries it matches. percolate sends raw JSON documents as one batch,
 * matches wraps titles as documents d0, d1 and so on and turns the response into a map from id to
 * a set of query ids, and expected builds the same shape from literal pairs so assertEquals can
 * compare the two. Every test shares the node and the index, and a test that adds a query either
 * deletes it again or has it refused.
 */
package com.obmebex.elasticsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obmebex.elasticsearch.action.BatchPercolateRequestBuilder;
import com.obmebex.elasticsearch.action.BatchPercolateResponse;
import com.obmebex.elasticsearch.action.BatchPercolateResponseItem;
import com.obmebex.elasticsearch.action.BatchPercolateSourceBuilder;
import com.obmebex.elasticsearch.shard.BatchPercolatorQueryException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.elasticsearch.ExceptionsHelper;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.node.Node;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BatchPercolatorPluginTest {

    /**
     * Set once in startNode and shared by every test; stopNode closes the node after the last one.
     */
    private static Node node;
    private static Client client;

    // "volvo" lands on shard 1 and "election" on shard 0
    @BeforeClass
    public static void startNode() throws Exception {
        node = TestNode.start(ImmutableSettings.settingsBuilder().put("node.local", true).put("cluster.name", "batch-percolator-test"));
        client = node.client();
        TestNode.createIndex(client, "news",
                "volvo", "{\"query\":{\"match\":{\"title\":\"volvo\"}},\"groupId\":\"cars\"}",
                "election", "{\"query\":{\"match\":{\"title\":\"election\"}},\"groupId\":\"politics\"}");
    }

    @AfterClass
    public static void stopNode() {
        node.close();
    }

    /**
     * Percolates against type docnews, the type whose title field TestNode.createIndex maps, and
     * blocks on get() for the response.
     */
    private static BatchPercolateResponse percolate(String... docs) {
        BatchPercolateSourceBuilder source = new BatchPercolateSourceBuilder();
        for (String doc : docs) {
            source.addDoc(new BatchPercolateSourceBuilder.DocBuilder().setDoc(doc));
        }
        return new BatchPercolateRequestBuilder(client).setSource(source).setIndices("news").setDocumentType("docnews").get();
    }

    /**
     * Percolates titles as documents with ids d0, d1, ..., and answers the matches per id.
     */
    private static Map<String, Set<String>> matches(String... titles) {
        String[] docs = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Titles go into the JSON unescaped, so they must hold no quotes or backslashes; for i
            // = 1 and "Volvo election debate" this gives {"_id":"d1","title":"Volvo election
            // debate"}.
            docs[i] = "{\"_id\":\"d" + i + "\",\"title\":\"" + titles[i] + "\"}";
        }
        BatchPercolateResponse response = percolate(docs);
        // Any failed shard fails the test here, so a shard error cannot pass as a document with
        // fewer matches.
        assertEquals(0, response.getFailedShards());
        Map<String, Set<String>> matches = new LinkedHashMap<>();
        for (BatchPercolateResponseItem item : response.getResults()) {
            // A set drops the order in which the query ids are listed.
            matches.put(item.getId(), new HashSet<>(item.getMatches()));
        }
        return matches;
    }

    private static Map<String, Set<String>> expected(Object... idsAndMatches) {
        Map<String, Set<String>> expected = new LinkedHashMap<>();
        // Arguments alternate an id and a String[] of query ids, so expected("d0", new String[]
        // {"volvo"}) gives {d0=[volvo]}; an odd count runs past the array and a wrong type fails
        // the cast.
        for (int i = 0; i < idsAndMatches.length; i += 2) {
            expected.put((String) idsAndMatches[i], new HashSet<>(Arrays.asList((String[]) idsAndMatches[i + 1])));
        }
        return expected;
    }

    @Test
    public void matchesEveryDocumentAgainstTheQueriesOfAllShards() {
        // d1 matches queries held on both shards, and d2, with no match, still gets an entry with
        // an empty set.
        assertEquals(expected("d0", new String[] {"volvo"}, "d1", new String[] {"volvo", "election"}, "d2", new String[0]),
                matches("New Volvo", "Volvo election debate", "Sunny weather"));
    }

    @Test
    public void deletedQueryNoLongerMatches() {
        // Indexing into the .percolator type registers a query, here one without a groupId.
        client.prepareIndex("news", ".percolator", "strike").setSource("{\"query\":{\"match\":{\"title\":\"strike\"}}}").get();
        assertEquals(expected("d0", new String[] {"strike"}), matches("Strike"));
        client.prepareDelete("news", ".percolator", "strike").get();
        assertEquals(expected("d0", new String[0]), matches("Strike"));
    }

    @Test
    public void queryThatDoesNotParseIsRefused() {
        try {
            // fail() throws an AssertionError, which is not an Exception, so it escapes the catch
            // if the bad query is accepted.
            client.prepareIndex("news", ".percolator", "broken").setSource("{\"query\":{\"no_such_query\":{}}}").get();
            fail();
        } catch (Exception e) {
            assertTrue(e.toString(), ExceptionsHelper.unwrapCause(e) instanceof BatchPercolatorQueryException);
        }
        // The refused query leaves the existing ones working.
        assertEquals(expected("d0", new String[] {"volvo"}), matches("Volvo"));
    }

    /**
     * Flushed first, so the queries come from the shards' index rather than from the translog.
     */
    @Test
    public void queriesAreLoadedWhenTheShardsStart() {
        // Closing and reopening the index restarts its shards; waiting for green has both started
        // again before percolating.
        client.admin().indices().prepareFlush("news").get();
        client.admin().indices().prepareClose("news").get();
        client.admin().indices().prepareOpen("news").get();
        client.admin().cluster().prepareHealth("news").setWaitForGreenStatus().get();
        assertEquals(expected("d0", new String[] {"volvo", "election"}), matches("Volvo election"));
    }

    @Test
    public void documentThatDoesNotParseFailsTheShards() {
        // title is mapped as a string but given as an object, so the document fails on each of the
        // two shards.
        BatchPercolateResponse response = percolate("{\"title\":{\"no\":\"string\"}}");
        assertEquals(2, response.getFailedShards());
        assertEquals(2, response.getShardFailures().length);
    }
}
