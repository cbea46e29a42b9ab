/*
 * Maps each view type name to a private holder class, so that a decoded search response becomes
 * typed View objects through the same dispatching superclass as the request side. The table has
 * nine entries, and the request side's sortedResultList and sortedGroupedResultList keys have no
 * entry here. Unlike the request holders, these fields have no initialisers, so anything never set
 * stays null, or zero for primitive counts.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.obmebex.fairhair.common.json.TypeDispatchingDeserializer;
import com.obmebex.fairhair.search.api.View;
import com.obmebex.fairhair.search.api.views.count.CountView;
import com.obmebex.fairhair.search.api.views.facet.DateHistogramView;
import com.obmebex.fairhair.search.api.views.facet.DateStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.DateTermsHistogramView;
import com.obmebex.fairhair.search.api.views.facet.FieldStatisticsView;
import com.obmebex.fairhair.search.api.views.facet.StatisticalMeasure;
import com.obmebex.fairhair.search.api.views.facet.TermsFacetView;
import com.obmebex.fairhair.search.api.views.facet.TermsHistogramView;
import com.obmebex.fairhair.search.api.views.resultlist.GroupedResultListView;
import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.api.views.resultlist.ResultListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ViewTypeDeserializer extends TypeDispatchingDeserializer<View> {

    /**
     * The table is supplied by a static helper because a super call cannot use instance state.
     */
    public ViewTypeDeserializer() {
        super(View.class, getTypeMap());
    }

    /**
     * Each key equals the getType string of the class it maps to, and a repeated put would replace
     * the earlier class.
     */
    private static Map<String, Class<? extends View>> getTypeMap() {
        Map<String, Class<? extends View>> ret = new HashMap<String, Class<? extends View>>();
        ret.put("count", CountViewImpl.class);
        ret.put("resultList", ResultListViewImpl.class);
        ret.put("termsFacet", TermsFacetViewImpl.class);
        ret.put("dateHistogram", DateHistogramViewImpl.class);
        ret.put("dateTermsHistogram", DateTermsHistogramViewImpl.class);
        ret.put("fieldStatistics", FieldStatisticsViewImpl.class);
        ret.put("dateStatistics", DateStatisticsViewImpl.class);
        ret.put("groupedResultList", GroupedResultListViewImpl.class);
        ret.put("termsHistogram", TermsHistogramViewImpl.class);
        return ret;
    }

    /**
     * totalCount is a primitive long, so a count that is never set reads as 0 rather than null.
     */
    private static class CountViewImpl implements CountView {
        public String type;
        @Override public long getTotalCount() {
            return this.totalCount;
        }
        private long totalCount;

        @Override
        public String getType() {
            return "count";
        }
    }

    private static class ResultListViewImpl implements ResultListView {
        private String type;
        /**
         * Is null rather than empty when no results were set.
         */
        private List<Hit> results;

        @Override
        public List<Hit> getResults() {
            return this.results;
        }

        @Override
        public String getType() {
            return "resultList";
        }
    }

    private static class TermsFacetViewImpl implements TermsFacetView {
        private String type;
        private Map<String, Long> counts;

        @Override
        public Map<String, Long> getCounts() {
            return counts;
        }

        @Override
        public String getType() {
            return "termsFacet";
        }
    }

    private static class TermsHistogramViewImpl implements TermsHistogramView {
        private String type;
        /**
         * This nested map of counts keyed by two strings has no default and stays null unless set.
         */
        private Map<String, Map<String, Long>> counts;

        @Override
        public Map<String, Map<String, Long>> getCounts() {
            return this.counts;
        }

        @Override
        public String getType() {
            return "termsHistogram";
        }
    }

    private static class DateHistogramViewImpl implements DateHistogramView {
        private String type;
        /**
         * Keys are Joda DateTime values, whose equals compares the chronology, including the zone,
         * as well as the instant, so the same moment in another zone is a different key.
         */
        private Map<DateTime, Long> counts;

        @Override
        public Map<DateTime, Long> getCounts() {
            return counts;
        }

        @Override
        public String getType() {
            return "dateHistogram";
        }
    }

    private static class DateTermsHistogramViewImpl implements DateTermsHistogramView {
        private String type;
        private Map<DateTime, Map<String, Long>> counts;

        @Override
        public Map<DateTime, Map<String, Long>> getCounts() {
            return this.counts;
        }

        @Override
        public String getType() {
            return "dateTermsHistogram";
        }
    }

    private static class FieldStatisticsViewImpl implements FieldStatisticsView {

        private String type;
        /**
         * Values are typed only as Number, so callers pick the numeric form themselves, e.g. with
         * longValue or doubleValue.
         */
        private Map<StatisticalMeasure, Number> statistics;

        @Override
        public String getType() {
            return "fieldStatistics";
        }

        @Override
        public Map<StatisticalMeasure, Number> getStatistics() {
            return this.statistics;
        }
    }

    private static class DateStatisticsViewImpl implements DateStatisticsView {
        private String type;
        private Map<DateTime, Map<StatisticalMeasure, Number>> statistics;

        @Override
        public Map<DateTime, Map<StatisticalMeasure, Number>> getStatistics() {
            return statistics;
        }

        @Override
        public String getType() {
            return "dateStatistics";
        }
    }

    private static class GroupedResultListViewImpl implements GroupedResultListView {
        private String type;
        /**
         * groupCount is stored on its own and is not derived from the size of results, and it
         * reads 0 if never set.
         */
        private int groupCount;
        private List<List<Hit>> results;

        @Override
        public int getGroupCount() {
            return this.groupCount;
        }

        @Override
        public List<List<Hit>> getResults() {
            return this.results;
        }

        @Override
        public String getType() {
            return "groupedResultList";
        }
    }
}
