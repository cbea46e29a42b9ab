/*
 * Checks the JSON mappers from SearchObjectMapperFactory and ScoreObjectMapperFactory. A request
 * holding every kind of view request is written, read back and written again, and the two trees
 * must match. Results of every view kind, an error response and a query score are read from
 * literal JSON and checked field by field. Further tests show enum names read regardless of case,
 * absent options taking defaults, and unknown properties or type names being refused. The literal
 * JSON uses single quotes, which json turns into double quotes.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.obmebex.fairhair.runes.QueryBuilders;
import com.obmebex.fairhair.search.api.Request;
import com.obmebex.fairhair.search.api.Result;
import com.obmebex.fairhair.search.api.builders.CacheBuilders;
import com.obmebex.fairhair.search.api.builders.RequestBuilder;
import com.obmebex.fairhair.search.api.builders.ViewRequests;
import com.obmebex.fairhair.search.api.highlight.HighlightOptions;
import com.obmebex.fairhair.search.api.highlight.HighlightOptionsBuilder;
import com.obmebex.fairhair.search.api.score.QueryScore;
import com.obmebex.fairhair.search.api.score.QueryScoreDetails;
import com.obmebex.fairhair.search.api.views.count.CountView;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramView;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsViewRequest;
import com.obmebex.fairhair.search.api.views.facet.DateTermsHistogramView;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.StatisticalMeasure;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetView;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramView;
import com.obmebex.fairhair.search.api.views.resultlist.GroupedResultListView;
import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListView;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListViewRequest;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirective;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirectiveBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.SortedGroupedResultListViewRequest;
import com.obmebex.fairhair.search.api.views.resultlist.SortedResultListViewRequest;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.ExactMatchSimilarityType;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.MaxSimilarity;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;
import com.obmebex.fairhair.search.rest.client.ErrorResponse;
import com.obmebex.quiddity.generated.document.Document;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class SearchObjectMapperFactoryTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets this field assigned
     * afresh from the factory.
     */
    private final ObjectMapper mapper = SearchObjectMapperFactory.getSearchObjectMapper();

    /**
     * Anonymous implementation answering the given field and the type name "exact", the only two
     * methods overridden here.
     */
    private static SimilarityType exact(final String field) {
        return new ExactMatchSimilarityType() {
            public String getField() { return field; }
            public String getType() { return "exact"; }
        };
    }

    @Test
    public void requestWithEveryViewKindSurvivesBothWays() throws Exception {
        // An empty custom sequence here and a filled one in byName, so both shapes go through the
        // round trip.
        SortDirective byDate = SortDirectiveBuilder.sortDirectiveBuilder("date").order(SortDirective.Order.DESC)
                .customSortSequence(Collections.emptyList()).build();
        SortDirective byName = SortDirectiveBuilder.sortDirectiveBuilder("name")
                .customSortSequence(Arrays.<Object>asList("b", "a")).build();
        // Anonymous MaxSimilarity wrapping one exact similarity on title, so a nested similarity
        // is written and read as well.
        SimilarityType max = new MaxSimilarity() {
            public List<SimilarityType> getSimilarities() { return Collections.singletonList(exact("title")); }
            public String getType() { return "max"; }
        };
        // Eleven views, one for each kind of view request the test covers, several with options
        // such as start, size, highlighting, time zone or measure set.
        Request request = RequestBuilder.request(QueryBuilders.wordQueryBuilder("text", "oslo").build())
                .addOverlayGroups("g1", "g2")
                .cacheDirective(CacheBuilders.noCache().build())
                .addView("count", ViewRequests.count().build())
                .addView("list", ViewRequests.resultList().start(5).size(7).fields("id")
                        .highlightOptions("text", new HighlightOptionsBuilder().preTag("<b>").fragmentSize(40)
                                .strictFragmentSize(true).build()).build())
                .addView("sorted", ViewRequests.sortedResultList(byDate, byName).size(3).build())
                .addView("grouped", ViewRequests.groupedResultList(max).numToGroup(4).threshold(0.5).build())
                .addView("sortedGrouped", ViewRequests.sortedGroupedResultList(exact("hash"), byDate, byName)
                        .sortHits(byName).sortGroups(byDate).build())
                .addView("terms", ViewRequests.termsFacet("tag").size(3).build())
                .addView("termsHistogram", ViewRequests.termsHistogram("a", "b").setSubTermsCount(2).build())
                .addView("dateHistogram", ViewRequests.dateHistogram("date").timeZone(DateTimeZone.forID("Europe/Oslo")).build())
                .addView("dateTerms", ViewRequests.dateTermsHistogram("date", "tag").size(4).build())
                .addView("fieldStatistics", ViewRequests.fieldStatistics("reach").build())
                .addView("dateStatistics", ViewRequests.dateStatistics("date", "reach").measure(StatisticalMeasure.SUM).build())
                .build();

        // written comes from the built request, read from its JSON string, and rewritten from what
        // was read; ObjectNode equality compares fields by name, not by order.
        JsonNode written = mapper.valueToTree(request);
        Request read = mapper.readValue(mapper.writeValueAsString(request), Request.class);
        JsonNode rewritten = mapper.valueToTree(read);
        // Only the sorted list's deprecated single-field order is added on the way back.
        ((ObjectNode) rewritten.get("viewRequests").get("sorted")).remove("sortOrder");
        assertEquals(written, rewritten);
        // All eleven views added above survive the read.
        assertEquals(11, read.getViewRequests().size());
        assertEquals("noCache", read.getCacheDirective().getType());
        // The time zone is written as its ID.
        assertEquals("Europe/Oslo", written.get("viewRequests").get("dateHistogram").get("timeZone").asText());
        // Both base directives, byDate and byName, come back.
        assertEquals(2, Iterables.size(((SortedGroupedResultListViewRequest) read.getViewRequests().get("sortedGrouped"))
                .getBaseSortDirectives()));
    }

    @Test
    public void resultWithEveryViewKindReads() throws Exception {
        // One hit with highlight fragments, used alone in the result list and twice as one group
        // in the grouped list.
        String hit = "{'quiddity':{'_quiddityType':'document.Document','id':'d1'},"
                + "'highlights':{'text':{'fragments':['<em>a</em>','b']}}}";
        // Statistic names come as sum, MEAN and Sum yet are expected to read as StatisticalMeasure
        // constants, and the date keys are epoch milliseconds written as strings.
        Result result = mapper.readValue(json("{'views':{"
                + "'c':{'type':'count','totalCount':42},"
                + "'l':{'type':'resultList','results':[" + hit + "]},"
                + "'g':{'type':'groupedResultList','groupCount':3,'results':[[" + hit + "," + hit + "]]},"
                + "'t':{'type':'termsFacet','counts':{'x':2}},"
                + "'th':{'type':'termsHistogram','counts':{'x':{'y':3}}},"
                + "'dh':{'type':'dateHistogram','counts':{'86400000':4}},"
                + "'dt':{'type':'dateTermsHistogram','counts':{'0':{'x':5}}},"
                + "'fs':{'type':'fieldStatistics','statistics':{'sum':6,'MEAN':1.5}},"
                + "'ds':{'type':'dateStatistics','statistics':{'0':{'Sum':7}}}}}"), Result.class);

        assertEquals(42L, ((CountView) result.getViews().get("c")).getTotalCount());
        // The quiddity is expected to read as a Document, the type its _quiddityType names.
        Hit read = ((ResultListView) result.getViews().get("l")).getResults().get(0);
        assertEquals("d1", ((Document) read.getQuiddity()).getId());
        assertEquals(Arrays.asList("<em>a</em>", "b"),
                Arrays.asList(Iterables.toArray(read.getHighlights().get("text").getFragments(), String.class)));
        GroupedResultListView grouped = (GroupedResultListView) result.getViews().get("g");
        assertEquals(3, grouped.getGroupCount());
        assertEquals(2, grouped.getResults().get(0).size());
        assertEquals(Long.valueOf(2), ((TermsFacetView) result.getViews().get("t")).getCounts().get("x"));
        assertEquals(Long.valueOf(3), ((TermsHistogramView) result.getViews().get("th")).getCounts().get("x").get("y"));
        // Joda DateTime equality also compares the chronology, zone included, so the key read from
        // '86400000' is looked up with a UTC instant.
        assertEquals(Long.valueOf(4), ((DateHistogramView) result.getViews().get("dh")).getCounts()
                .get(new DateTime(86400000L, DateTimeZone.UTC)));
        DateTime epoch = new DateTime(0L, DateTimeZone.UTC);
        assertEquals(Long.valueOf(5), ((DateTermsHistogramView) result.getViews().get("dt")).getCounts().get(epoch).get("x"));
        FieldStatisticsView fieldStatistics = (FieldStatisticsView) result.getViews().get("fs");
        // The statistics map holds Numbers of unstated type, so values are compared through
        // intValue and doubleValue.
        assertEquals(6, fieldStatistics.getStatistics().get(StatisticalMeasure.SUM).intValue());
        assertEquals(1.5, fieldStatistics.getStatistics().get(StatisticalMeasure.MEAN).doubleValue(), 0);
        assertEquals(7, ((DateStatisticsView) result.getViews().get("ds")).getStatistics().get(epoch)
                .get(StatisticalMeasure.SUM).intValue());
    }

    @Test
    public void errorResponseReads() throws Exception {
        // Two nested causes; the inner one has no cause of its own, which reads as null.
        ErrorResponse error = mapper.readValue(json("{'errorCode':'QUERY_INVALID','cause':{'message':'bad',"
                + "'cause':{'message':'root'}}}"), ErrorResponse.class);
        assertEquals("QUERY_INVALID", error.getErrorCode().getCode());
        assertEquals("bad", error.getCause().getMessage());
        assertEquals("root", error.getCause().getCause().getMessage());
        assertNull(error.getCause().getCause().getCause());
        // The error code is written back as a bare JSON string, not an object.
        assertEquals("\"QUERY_INVALID\"", mapper.writeValueAsString(error.getErrorCode()));
    }

    @Test
    public void queryScoreReadsWithLowerCaseDetails() throws Exception {
        // Scores use their own mapper, and detail keys in both lower and upper case map to
        // QueryScoreDetails constants.
        QueryScore score = ScoreObjectMapperFactory.getScoreObjectMapper()
                .readValue(json("{'score':1.5,'details':{'wildcards':2,'TERMS':3}}"), QueryScore.class);
        assertEquals(1.5, score.getScore(), 0);
        assertEquals(Integer.valueOf(2), score.getDetails().get(QueryScoreDetails.WILDCARDS));
        assertEquals(Integer.valueOf(3), score.getDetails().get(QueryScoreDetails.TERMS));
    }

    @Test
    public void lowerCaseEnumsAndAbsentOptionsTakeDefaults() throws Exception {
        // Lower-case desc, day and mean read as enum constants, and with no cacheDirective given
        // the request takes fromCache.
        Request request = mapper.readValue(json("{'viewRequests':{'s':{'type':'sortedResultList',"
                + "'sortDirectives':[{'sortField':'date','sortOrder':'desc'}],"
                + "'highlightOptions':{'text':{'preTag':'<b>'}}},"
                + "'d':{'type':'dateStatistics','granularity':'day','measures':['mean']}}}"), Request.class);
        assertEquals("fromCache", request.getCacheDirective().getType());
        assertEquals(SortDirective.Order.DESC, Iterables.getOnlyElement(
                ((SortedResultListViewRequest) request.getViewRequests().get("s")).getSortDirectives()).getSortOrder());
        // The same sorted request also casts to ResultListViewRequest to reach its highlight
        // options.
        HighlightOptions options = ((ResultListViewRequest) request.getViewRequests().get("s"))
                .getHighlightOptions().get("text");
        assertEquals("<b>", options.getPreTag());
        // Only preTag was given, so postTag and fragmentSize take the defaults from
        // HighlightOptionsBuilder.
        assertEquals(HighlightOptionsBuilder.DEFAULT_POST_TAG, options.getPostTag());
        assertEquals(HighlightOptionsBuilder.DEFAULT_FRAGMENT_SIZE, options.getFragmentSize());
        assertEquals(Sets.newHashSet(StatisticalMeasure.MEAN), Sets.newHashSet(
                ((DateStatisticsViewRequest) request.getViewRequests().get("d")).getMeasures()));
    }

    @Test
    public void unknownPropertiesAndTypesFail() throws Exception {
        // The three inputs are an extra property inside a view, an unknown view type, and an extra
        // property at the top level.
        for (String bad : new String[]{"{'views':{'v':{'type':'count','totalCount':1,'extra':2}}}",
                "{'views':{'v':{'type':'nosuchview'}}}", "{'views':{'v':{'type':'count'}},'extra':1}"}) {
            try {
                mapper.readValue(json(bad), Result.class);
                // fail throws an AssertionError, which is neither of the caught types, so an
                // accepted input ends the test.
                fail(bad);
            } catch (JsonMappingException | IllegalArgumentException expected) {
                // expected
            }
        }
    }

    /**
     * No escaping takes place, so a literal apostrophe cannot be written in these strings.
     */
    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }
}
