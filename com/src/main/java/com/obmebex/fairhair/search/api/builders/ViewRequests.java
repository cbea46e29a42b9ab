/*
 * Static entry points that each return a new builder for one kind of view request: a count, result
 * lists (plain, sorted, grouped, and sorted grouped), and facets such as date and terms
 * histograms, terms facets and field or date statistics. These methods only pass their arguments
 * to the matching builder constructor; the builders hold all further settings.
 */
package com.obmebex.fairhair.search.api.builders;

import com.obmebex.fairhair.search.api.views.count.CountViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.DateTermsHistogramViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.GroupedResultListViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirective;
import com.obmebex.fairhair.search.api.views.resultlist.SortedGroupedResultListViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.SortedResultListViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;

/**
 * Main access point for building {@link com.obmebex.fairhair.search.api.ViewRequest}s.
 */
public class ViewRequests {

    public static CountViewRequestBuilder count() {
        return new CountViewRequestBuilder();
    }

    public static ResultListViewRequestBuilder resultList() {
        return new ResultListViewRequestBuilder();
    }

    /**
     * Shortcut that takes only a field name, unlike the overload below, which takes full sort
     * directives.
     */
    public static SortedResultListViewRequestBuilder sortedResultList(String sortField) {
        return new SortedResultListViewRequestBuilder(sortField);
    }

    /**
     * The first directive is its own parameter, so at least one must be given; the varargs add
     * further directives. HitComparator, used by SortedResultListCombiner, tries directives in
     * turn and moves to the next only on a tie.
     */
    public static SortedResultListViewRequestBuilder sortedResultList(final SortDirective sortDirective,
                                                                      final SortDirective... sortDirectives) {
        return new SortedResultListViewRequestBuilder(sortDirective, sortDirectives);
    }

    /**
     * Groups hits by the given similarity type and takes no sort directive.
     */
    public static GroupedResultListViewRequestBuilder groupedResultList(final SimilarityType type) {
        return new GroupedResultListViewRequestBuilder(type);
    }

    /**
     * Same pattern as sortedResultList: the base directive is required and the varargs are
     * optional.
     */
    public static SortedGroupedResultListViewRequestBuilder sortedGroupedResultList(final SimilarityType type,
                                                                                    final SortDirective baseSortDirective,
                                                                                    final SortDirective... baseSortDirectives) {
        return new SortedGroupedResultListViewRequestBuilder(type, baseSortDirective, baseSortDirectives);
    }

    /**
     * Per-source results of this view are merged by DateHistogramCombiner, which hands each
     * source's date-to-count map to CountCombiners.
     */
    public static DateHistogramViewRequestBuilder dateHistogram(String dateField) {
        return new DateHistogramViewRequestBuilder(dateField);
    }

    public static TermsFacetViewRequestBuilder termsFacet(String field) {
        return new TermsFacetViewRequestBuilder(field);
    }

    /**
     * The main field comes first and the sub field second.
     */
    public static TermsHistogramViewRequestBuilder termsHistogram(String mainField, String subField) {
        return new TermsHistogramViewRequestBuilder(mainField, subField);
    }

    /**
     * DateTermsHistogramCombiner merges the per-date term counts of such views and trims each
     * date's counts to the request size.
     */
    public static DateTermsHistogramViewRequestBuilder dateTermsHistogram(String dateField, String termsField) {
        return new DateTermsHistogramViewRequestBuilder(dateField, termsField);
    }

    /**
     * The measures requested on this builder decide which measures FieldStatisticsCombiner asks
     * CountCombiners to combine.
     */
    public static FieldStatisticsViewRequestBuilder fieldStatistics(String field) {
        return new FieldStatisticsViewRequestBuilder(field);
    }

    /**
     * Takes the date field first and the statistics field second. DateStatisticsCombiner merges
     * the results per date.
     */
    public static DateStatisticsViewRequestBuilder dateStatistics(String dateField, String statisticsField) {
        return new DateStatisticsViewRequestBuilder(dateField, statisticsField);
    }

}
