/*
 * Reads polymorphic SimilarityType JSON by passing TypeDispatchingDeserializer a map from type
 * names to private implementation classes. Each implementation is a plain field holder. Its
 * getType returns the constant it is registered under rather than the stored type field, so the
 * reported name always matches the class chosen. A max similarity holds a list of further
 * similarity types.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.obmebex.fairhair.common.json.TypeDispatchingDeserializer;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.CharikarHammingDistanceSimilarityType;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.ExactMatchSimilarityType;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.MaxSimilarity;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SimilarityTypeDeserializer extends TypeDispatchingDeserializer<SimilarityType> {

    /**
     * Each key equals the string its class's getType returns, for example charikarHamming maps to
     * the class that reports charikarHamming, so adding a variant needs both an entry here and a
     * matching class.
     */
    private static Map<String, Class<? extends SimilarityType>> getTypeMap() {
        Map<String, Class<? extends SimilarityType>> ret = new HashMap<String, Class<? extends SimilarityType>>();

        ret.put("max", MaxSimilarityTypeImpl.class);
        ret.put("exact", ExactMatchSimilarityTypeImpl.class);
        ret.put("charikarHamming", CharikarHammingDistanceSimilarityTypeImpl.class);
        return ret;
    }

    public SimilarityTypeDeserializer() {
        super(SimilarityType.class, getTypeMap());
    }

    private static class ExactMatchSimilarityTypeImpl implements ExactMatchSimilarityType {
        private String field;
        /**
         * getType does not read this field and returns the constant instead.
         */
        private String type;

        @Override
        public String getField() {
            return field;
        }

        @Override
        public String getType() {
            return "exact";
        }
    }

    private static class CharikarHammingDistanceSimilarityTypeImpl implements CharikarHammingDistanceSimilarityType {
        private String field;
        private String type;

        @Override
        public String getField() {
            return field;
        }

        @Override
        public String getType() {
            return "charikarHamming";
        }
    }

    private static class MaxSimilarityTypeImpl implements MaxSimilarity {
        /**
         * Starts empty, so a max entry without a list reports no similarities rather than null.
         * When read through the search mapper, each element is dispatched again by this
         * deserializer, so max entries can nest.
         */
        private List<SimilarityType> similarityTypes = new LinkedList<SimilarityType>();
        private String type;

        @Override
        public List<SimilarityType> getSimilarities() {
            return similarityTypes;
        }

        @Override
        public String getType() {
            return "max";
        }
    }
}
