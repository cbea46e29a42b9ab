/*
 * Parses two sub-results from JSON, each holding one view of every kind under the same keys. It
 * checks that DispatchingResultCombiner merges them key by key, using the combiner registered for
 * each view's type and shaped by the matching view request. The other two tests run
 * ResultListCombiner and SortedResultListCombiner directly on the two result lists, for paging
 * past the end and for custom sequences longer than ten entries. subResults parses anew on each
 * call, and the first test adds entries to the maps it returns.
 */
package com.obmebex.fairhair.search.api.combiner;

import com.google.common.collect.ImmutableMap;
import com.obmebex.fairhair.search.api.Result;
import com.obmebex.fairhair.search.api.View;
import com.obmebex.fairhair.search.api.ViewRequest;
import com.obmebex.fairhair.search.api.builders.ViewRequests;
import com.obmebex.fairhair.search.api.views.count.CountView;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramView;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.DateTermsHistogramView;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.StatisticalMeasure;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetView;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramView;
import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListView;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirective;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirectiveBuilder;
import com.obmebex.fairhair.search.rest.convert.SearchObjectMapperFactory;
import com.obmebex.quiddity.generated.document.Document;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DispatchingResultCombinerTest {

    /**
     * Midnight at the epoch, and one day later in milliseconds (24 × 60 × 60 × 1000 = 86400000);
     * these are the instants that the JSON keys '0' and '86400000' read as.
     */
    private static final DateTime DAY0 = new DateTime(0L, DateTimeZone.UTC);
    private static final DateTime DAY1 = new DateTime(86400000L, DateTimeZone.UTC);

    /**
     * Single quotes stand for double quotes until subResults replaces them; FIRST lists hits 1, 2
     * and 5, named a, c and a, and SECOND lists hits 3 and 4, named b and a.
     */
    private static final String FIRST = "{'views':{'c':{'type':'count','totalCount':3},"
            + "'l':{'type':'resultList','results':[" + hit("1", "a") + "," + hit("2", "c") + "," + hit("5", "a") + "]},"
            + "'t':{'type':'termsFacet','counts':{'x':5,'y':1,'z':2}},"
            + "'th':{'type':'termsHistogram','counts':{'m':{'s':1,'t':2}}},"
            + "'dh':{'type':'dateHistogram','counts':{'0':1}},"
            + "'dt':{'type':'dateTermsHistogram','counts':{'0':{'x':1}}},"
            + "'fs':{'type':'fieldStatistics','statistics':{'SUM':10,'MEAN':2}},"
            + "'ds':{'type':'dateStatistics','statistics':{'0':{'SUM':10,'MEAN':2}}}}}";
    private static final String SECOND = "{'views':{'c':{'type':'count','totalCount':5},"
            + "'l':{'type':'resultList','results':[" + hit("3", "b") + "," + hit("4", "a") + "]},"
            + "'t':{'type':'termsFacet','counts':{'y':3,'w':1}},"
            + "'th':{'type':'termsHistogram','counts':{'m':{'s':4},'n':{'u':6}}},"
            + "'dh':{'type':'dateHistogram','counts':{'0':2,'86400000':1}},"
            + "'dt':{'type':'dateTermsHistogram','counts':{'0':{'x':2,'y':5}}},"
            + "'fs':{'type':'fieldStatistics','statistics':{'SUM':30,'MEAN':6}},"
            + "'ds':{'type':'dateStatistics','statistics':{'86400000':{'SUM':4,'MEAN':4}}}}}";

    private static String hit(String id, String name) {
        return "{'quiddity':{'_quiddityType':'document.Document','id':'" + id + "','name':'" + name + "'}}";
    }

    /**
     * Each call parses both strings again with the search object mapper and returns their view
     * maps, FIRST's before SECOND's.
     */
    private static List<Map<String, View>> subResults() throws Exception {
        List<Map<String, View>> ret = new ArrayList<>();
        for (String json : new String[]{FIRST, SECOND}) {
            ret.add(SearchObjectMapperFactory.getSearchObjectMapper()
                    .readValue(json.replace('\'', '"'), Result.class).getViews());
        }
        return ret;
    }

    /**
     * Assumes a result list whose hits all carry Documents; any other view or quiddity fails the
     * cast.
     */
    private static List<String> ids(View view) {
        List<String> ret = new ArrayList<>();
        for (Hit hit : ((ResultListView) view).getResults()) {
            ret.add(((Document) hit.getQuiddity()).getId());
        }
        return ret;
    }

    @Test
    public void mergesEveryViewThroughItsCombiner() throws Exception {
        Map<String, ViewCombiner> combiners = new HashMap<>();
        combiners.put("count", new CountCombiner());
        combiners.put("resultList", new ResultListCombiner());
        combiners.put("sortedResultList", new SortedResultListCombiner());
        combiners.put("termsFacet", new TermsFacetCombiner());
        combiners.put("termsHistogram", new TermsHistogramCombiner());
        combiners.put("dateHistogram", new DateHistogramCombiner());
        combiners.put("dateTermsHistogram", new DateTermsHistogramCombiner());
        combiners.put("fieldStatistics", new FieldStatisticsCombiner());
        combiners.put("dateStatistics", new DateStatisticsCombiner());
        DispatchingResultCombiner combiner = new DispatchingResultCombiner();
        combiner.setViewCombiners(combiners);
        // "b" sorts before "a" by the custom sequence, "c" after both; ties go by id, descending.
        SortDirective byName = SortDirectiveBuilder.sortDirectiveBuilder("name")
                .customSortSequence(Arrays.<Object>asList("b", "a")).build();
        SortDirective byIdDescending = SortDirectiveBuilder.sortDirectiveBuilder("id").order(SortDirective.Order.DESC).build();
        Map<String, ViewRequest> request = new HashMap<>();
        request.put("c", ViewRequests.count().build());
        request.put("l", ViewRequests.resultList().start(1).size(3).build());
        request.put("s", ViewRequests.sortedResultList(byName, byIdDescending).size(4).build());
        request.put("t", ViewRequests.termsFacet("tag").size(2).build());
        request.put("th", ViewRequests.termsHistogram("main", "sub").setMainTermsCount(1).setSubTermsCount(1).build());
        request.put("dh", ViewRequests.dateHistogram("date").build());
        request.put("dt", ViewRequests.dateTermsHistogram("date", "tag").size(1).build());
        request.put("fs", ViewRequests.fieldStatistics("reach").build());
        request.put("ds", ViewRequests.dateStatistics("date", "reach").build());
        List<Map<String, View>> subResults = subResults();
        // The sorted request reads the same list views, placed under key "s" in each sub-result.
        for (Map<String, View> subResult : subResults) {
            subResult.put("s", subResult.get("l"));
        }

        Map<String, View> views = combiner.combine(request, subResults);

        // 3 + 5.
        assertEquals(8L, ((CountView) views.get("c")).getTotalCount());
        // Taking hits by position in turn from each sub-result gives 1, 3, 2, 4, 5; skipping one
        // and keeping three leaves 3, 2, 4, which fits the expected ids.
        assertEquals(Arrays.asList("3", "2", "4"), ids(views.get("l")));
        // b comes first, giving 3; the a hits 1, 4 and 5 follow by id descending as 5, 4, 1; c's
        // hit 2 comes last and falls outside the size of 4.
        assertEquals(Arrays.asList("3", "5", "4", "1"), ids(views.get("s")));
        // x has 5, y has 1 + 3 = 4, z has 2 and w has 1, so a size of 2 keeps x and y.
        assertEquals(ImmutableMap.of("x", 5L, "y", 4L), ((TermsFacetView) views.get("t")).getCounts());
        // m sums to 7 against n's 6, but only its largest sub-count, 5, is left when the main terms are ranked.
        assertEquals(ImmutableMap.of("n", ImmutableMap.of("u", 6L)), ((TermsHistogramView) views.get("th")).getCounts());
        // The epoch bucket sums 1 + 2, and the next day appears only in SECOND.
        assertEquals(ImmutableMap.of(DAY0, 3L, DAY1, 1L), ((DateHistogramView) views.get("dh")).getCounts());
        // At the epoch x sums 1 + 2 = 3 against y's 5, so size 1 keeps only y.
        assertEquals(ImmutableMap.of(DAY0, ImmutableMap.of("y", 5L)), ((DateTermsHistogramView) views.get("dt")).getCounts());
        Map<StatisticalMeasure, Number> statistics = ((FieldStatisticsView) views.get("fs")).getStatistics();
        // 10 + 30 gives 40. For the mean, (2 + 6) / 2 and 40 over the 10/2 + 30/6 = 10 values both
        // give 4, so these numbers do not show how means are merged.
        assertEquals(40.0, statistics.get(StatisticalMeasure.SUM));
        assertEquals(4.0, statistics.get(StatisticalMeasure.MEAN));
        Map<DateTime, Map<StatisticalMeasure, Number>> dateStatistics = ((DateStatisticsView) views.get("ds")).getStatistics();
        // The epoch comes only from FIRST and the next day only from SECOND; the keys are expected
        // in date order.
        assertEquals(Arrays.asList(DAY0, DAY1), new ArrayList<>(dateStatistics.keySet()));
        // SECOND's MEAN for that day passes through unchanged.
        assertEquals(4.0, dateStatistics.get(DAY1).get(StatisticalMeasure.MEAN));
    }

    @Test
    public void startPastTheEndGivesEmptyPages() throws Exception {
        List<ResultListView> lists = new ArrayList<>();
        for (Map<String, View> subResult : subResults()) {
            lists.add((ResultListView) subResult.get("l"));
        }
        // Start 6 lies past the five hits of both lists together, so each combiner answers an
        // empty page.
        assertEquals(Collections.emptyList(), new ResultListCombiner()
                .combine(ViewRequests.resultList().start(6).build(), lists).getResults());
        assertEquals(Collections.emptyList(), new SortedResultListCombiner()
                .combine(ViewRequests.sortedResultList(SortDirectiveBuilder.sortDirectiveBuilder("id").build())
                        .start(6).build(), lists).getResults());
    }

    @Test
    public void customSortSequencePastTenEntriesKeepsItsOrder() throws Exception {
        List<ResultListView> lists = new ArrayList<>();
        for (Map<String, View> subResult : subResults()) {
            lists.add((ResultListView) subResult.get("l"));
        }
        // "a" is at position 10 and "c" at position 2.
        SortDirective byName = SortDirectiveBuilder.sortDirectiveBuilder("name").customSortSequence(
                Arrays.<Object>asList("x0", "x1", "c", "x3", "x4", "x5", "x6", "x7", "x8", "x9", "a")).build();
        // c at position 2 must rank before a at position 10, comparing positions as numbers, so
        // hit 2 comes first and an a hit follows.
        assertEquals(Arrays.asList("2", "1"), ids(new SortedResultListCombiner()
                .combine(ViewRequests.sortedResultList(byName).size(2).build(), lists)));
    }
}
