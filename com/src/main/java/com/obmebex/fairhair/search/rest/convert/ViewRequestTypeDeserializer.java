/*
 * Turns a type name into the concrete ViewRequest class that holds a decoded view request. The
 * constructor hands the base type and a name-to-class table to the shared dispatching superclass.
 * Each private implementation is a plain holder whose fields start at the matching builder's
 * defaults, so a property that is never set keeps that default. Its getType returns the same key
 * it is registered under. The sorted and grouped classes extend the result-list holder and add
 * sorting or grouping fields on top of its paging and field settings.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.google.common.collect.Sets;
import com.obmebex.fairhair.common.json.TypeDispatchingDeserializer;
import com.obmebex.fairhair.search.api.ViewRequest;
import com.obmebex.fairhair.search.api.highlight.HighlightOptions;
import com.obmebex.fairhair.search.api.views.count.CountViewRequest;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramViewRequest;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsViewRequest;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.DateTermsHistogramViewRequest;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsViewRequest;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.StatisticalMeasure;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetViewRequest;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramViewRequest;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.facet.TimeUnit;
import com.obmebex.fairhair.search.api.views.resultlist.GroupedResultListViewRequest;
import com.obmebex.fairhair.search.api.views.resultlist.GroupedResultListViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListViewRequest;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListViewRequestBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirective;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirectiveBuilder;
import com.obmebex.fairhair.search.api.views.resultlist.SortedGroupedResultListViewRequest;
import com.obmebex.fairhair.search.api.views.resultlist.SortedResultListViewRequest;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;

import org.joda.time.DateTimeZone;

public class ViewRequestTypeDeserializer extends TypeDispatchingDeserializer<ViewRequest> {

    /**
     * The table comes from a static helper because the argument to a super call is evaluated
     * before the instance exists and cannot use instance state.
     */
    public ViewRequestTypeDeserializer() {
        super(ViewRequest.class, getViewRequests());
    }

    /**
     * There are eleven entries, one per holder class below, and each key equals the string its
     * class's getType returns: "sortedResultList" maps to SortedResultListViewRequestImpl, which
     * returns "sortedResultList". Since this is a HashMap, a repeated key would replace the
     * earlier class, and insertion order carries no meaning.
     */
    private static Map<String, Class<? extends ViewRequest>> getViewRequests() {
        HashMap<String, Class<? extends ViewRequest>> ret = new HashMap<>();
        ret.put("count", CountViewRequestImpl.class);
        ret.put("resultList", ResultListViewRequestImpl.class);
        ret.put("sortedResultList", SortedResultListViewRequestImpl.class);
        ret.put("groupedResultList", GroupedResultListViewRequestImpl.class);
        ret.put("sortedGroupedResultList", SortedGroupedResultListViewRequestImpl.class);
        ret.put("termsFacet", TermsFacetViewRequestImpl.class);
        ret.put("dateHistogram", DateHistogramFacetViewRequestImpl.class);
        ret.put("dateTermsHistogram", DateTermsHistogramViewRequestImpl.class);
        ret.put("fieldStatistics", FieldStatisticsViewRequestImpl.class);
        ret.put("dateStatistics", DateStatisticsViewRequestImpl.class);
        ret.put("termsHistogram", TermsHistogramViewRequestImpl.class);
        return ret;
    }

    /**
     * Count requests carry no options, so only the type name identifies them.
     */
    private static class CountViewRequestImpl implements CountViewRequest {
        /**
         * Holds a type property if one is written, but getType below returns the fixed key
         * regardless of it.
         */
        private String type;
        @Override
        public String getType() { return "count"; }
    }

    /**
     * This is the base holder for paged result lists, and the sorted and grouped variants extend
     * it, so its defaults also apply to them.
     */
    private static class ResultListViewRequestImpl implements ResultListViewRequest {
        private String type;
        /**
         * start and size begin at the result-list builder defaults and keep them unless
         * overwritten.
         */
        private long start = ResultListViewRequestBuilder.DEFAULT_START;
        private long size = ResultListViewRequestBuilder.DEFAULT_SIZE;
        /**
         * Each instance gets its own empty field list and highlight map rather than null, so
         * callers can iterate them without a null check when none were given.
         */
        private Iterable<String> fields = new LinkedList<String>();
        private Map<String, HighlightOptions> highlightOptions = new HashMap<>();

        @Override
        public long getStart() {
            return this.start;
        }

        @Override
        public long getSize() {
            return this.size;
        }

        @Override
        public Iterable<String> getFields() {
            return this.fields;
        }

        @Override
        public String getType() { return "resultList"; }

        @Override
        public Map<String, HighlightOptions> getHighlightOptions() { return highlightOptions; }
    }

    /**
     * Sorting can arrive either as a full directive set or as a single sortField/sortOrder pair,
     * and getSortDirectives reconciles the two.
     */
    private static class SortedResultListViewRequestImpl extends ResultListViewRequestImpl implements SortedResultListViewRequest {
        private String sortField;
        private SortDirective.Order sortOrder = SortDirectiveBuilder.DEFAULT_SORT_ORDER;
        /**
         * The insertion-ordered set keeps directives in the order added, and entries that are
         * equal by equals appear only once.
         */
        private Iterable<SortDirective> sortDirectives = new LinkedHashSet<SortDirective>();

        @Override
        public String getType() { return "sortedResultList"; }

        /**
         * Non-empty sortDirectives win, and sortField/sortOrder are then ignored. For example,
         * with no directives, sortField "date" and the untouched order, the result is a
         * one-element list for "date" in DEFAULT_SORT_ORDER. That list is built anew on each call
         * and is fixed-size.
         */
        @Override
        public Iterable<SortDirective> getSortDirectives() {
            // Without explicit directives, fall back to a single one built from sortField and sortOrder
            if (!sortDirectives.iterator().hasNext()) {
                return Arrays.asList(SortDirectiveBuilder.sortDirectiveBuilder(sortField).order(sortOrder).build());
            } else {
                return sortDirectives;
            }
        }

        /**
         * These raw accessors are not overrides, and they return the pair as stored even when
         * explicit directives take precedence in getSortDirectives.
         */
        public String getSortField() {
            return sortField;
        }

        public SortDirective.Order getSortOrder() {
            return sortOrder;
        }
    }

    /**
     * Adds grouping parameters to the result-list fields, with numToGroup and threshold starting
     * at the grouped builder's defaults.
     */
    private static class GroupedResultListViewRequestImpl extends ResultListViewRequestImpl implements GroupedResultListViewRequest {
        private long numToGroup = GroupedResultListViewRequestBuilder.DEFAULT_NUM_TO_GROUP;
        private double threshold = GroupedResultListViewRequestBuilder.DEFAULT_THRESHOLD;
        /**
         * Has no initialiser, so it stays null unless a value is set.
         */
        private SimilarityType similarityType;

        @Override
        public SimilarityType getSimilarityType() {
            return this.similarityType;
        }

        @Override
        public long getNumToGroup() {
            return this.numToGroup;
        }

        @Override
        public double getThreshold() {
            return this.threshold;
        }

        @Override
        public String getType() { return "groupedResultList"; }
    }

    /**
     * Holds three independent ordered directive sets, each empty by default. Unlike the sorted
     * result list, there is no fallback, so an empty set is returned as is.
     */
    private static class SortedGroupedResultListViewRequestImpl extends GroupedResultListViewRequestImpl implements SortedGroupedResultListViewRequest {
        private Iterable<SortDirective> baseSortDirectives = new LinkedHashSet<SortDirective>();
        private Iterable<SortDirective> hitSortDirectives = new LinkedHashSet<SortDirective>();
        private Iterable<SortDirective> groupSortDirectives = new LinkedHashSet<SortDirective>();

        @Override
        public Iterable<SortDirective> getBaseSortDirectives() {
            return this.baseSortDirectives;
        }

        @Override
        public Iterable<SortDirective> getHitSortDirectives() {
            return this.hitSortDirectives;
        }

        @Override
        public Iterable<SortDirective> getGroupSortDirectives() {
            return this.groupSortDirectives;
        }

        @Override
        public String getType() { return "sortedGroupedResultList"; }

    }

    /**
     * size starts at the terms builder's DEFAULT_SIZE, while termsField has no default and stays
     * null unless set.
     */
    private static class TermsFacetViewRequestImpl implements TermsFacetViewRequest {
        private String type;
        private String termsField;
        private long size = TermsFacetViewRequestBuilder.DEFAULT_SIZE;

        @Override
        public String getTermsField() {
            return this.termsField;
        }

        @Override
        public long getSize() {
            return this.size;
        }

        @Override
        public String getType() {
            return "termsFacet";
        }
    }

    private static class TermsHistogramViewRequestImpl implements TermsHistogramViewRequest {
        private String type;
        private String mainTermsField;
        private String subTermsField;
        /**
         * Both counts are boxed Integer values, unlike the long sizes elsewhere, and both start at
         * the same DEFAULT_SIZE from the terms histogram builder.
         */
        private Integer mainTermsCount = TermsHistogramViewRequestBuilder.DEFAULT_SIZE;
        private Integer subTermsCount = TermsHistogramViewRequestBuilder.DEFAULT_SIZE;

        @Override
        public String getType() {
            return "termsHistogram";
        }

        @Override
        public String getMainTermsField() {
            return mainTermsField;
        }

        @Override
        public String getSubTermsField() {
            return subTermsField;
        }

        @Override
        public Integer getMainTermsCount() {
            return mainTermsCount;
        }

        @Override
        public Integer getSubTermsCount() {
            return subTermsCount;
        }
    }

    /**
     * Granularity and time zone start at the date histogram builder's defaults, while dateField
     * has none.
     */
    private static class DateHistogramFacetViewRequestImpl implements DateHistogramViewRequest {
        private String type;
        protected TimeUnit granularity = DateHistogramViewRequestBuilder.DEFAULT_GRANULARITY;
        protected String dateField;
        protected DateTimeZone timeZone = DateHistogramViewRequestBuilder.DEFAULT_TIMEZONE;

        @Override
        public String getDateField() {
            return this.dateField;
        }

        @Override
        public TimeUnit getGranularity() {
            return this.granularity;
        }

        @Override
        public DateTimeZone getTimeZone() { return timeZone; }

        @Override
        public String getType() {
            return "dateHistogram";
        }
    }

    /**
     * Combines the terms facet's field and size with the date histogram's field, granularity and
     * zone. Its defaults come from those two builders rather than from a builder of its own.
     */
    private static class DateTermsHistogramViewRequestImpl implements DateTermsHistogramViewRequest {
        private String type;
        private String termsField;
        private long size = TermsFacetViewRequestBuilder.DEFAULT_SIZE;
        private String dateField;
        private TimeUnit granularity = DateHistogramViewRequestBuilder.DEFAULT_GRANULARITY;
        private DateTimeZone timeZone = DateHistogramViewRequestBuilder.DEFAULT_TIMEZONE;

        @Override
        public String getTermsField() { return this.termsField; }

        @Override
        public long getSize() {
            return this.size;
        }

        @Override
        public String getType() { return "dateTermsHistogram"; }

        @Override
        public String getDateField() {
            return this.dateField;
        }

        @Override
        public TimeUnit getGranularity() {
            return this.granularity;
        }

        @Override
        public DateTimeZone getTimeZone() {
            return this.timeZone;
        }
    }

    private static class FieldStatisticsViewRequestImpl implements FieldStatisticsViewRequest {
        private String type;
        /**
         * Sets.newHashSet copies the default measures into a fresh mutable set per instance, so
         * changing one request's measures does not touch the defaults or other requests. The
         * iteration order of the measures is not defined.
         */
        private HashSet<StatisticalMeasure> measures = Sets.newHashSet(FieldStatisticsViewRequestBuilder.DEFAULT_MEASURES);
        private String field;

        @Override
        public String getField() {
            return this.field;
        }

        @Override
        public Iterable<StatisticalMeasure> getMeasures() {
            return this.measures;
        }

        @Override
        public String getType() {
            return "fieldStatistics";
        }
    }

    /**
     * Date-bucketed statistics take their time settings and measures from the date statistics
     * builder defaults, while dateField and statisticsField stay null unless set.
     */
    private static class DateStatisticsViewRequestImpl implements DateStatisticsViewRequest {
        private String type;
        private TimeUnit granularity = DateStatisticsViewRequestBuilder.DEFAULT_GRANULARITY;
        private String dateField;
        private DateTimeZone timeZone = DateStatisticsViewRequestBuilder.DEFAULT_TIMEZONE;
        /**
         * Uses the same per-instance copy of the default measures as the field statistics request.
         */
        private HashSet<StatisticalMeasure> measures = Sets.newHashSet(DateStatisticsViewRequestBuilder.DEFAULT_MEASURES);
        private String statisticsField;

        @Override
        public String getDateField() {
            return this.dateField;
        }

        @Override
        public TimeUnit getGranularity() {
            return this.granularity;
        }

        @Override
        public DateTimeZone getTimeZone() {
            return this.timeZone;
        }

        @Override
        public String getStatisticsField() {
            return this.statisticsField;
        }

        @Override
        public Iterable<StatisticalMeasure> getMeasures() {
            return this.measures;
        }

        @Override
        public String getType() {
            return "dateStatistics";
        }
    }
}
