package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.obmebex.fairhair.search.api.score.QueryScore;
import com.obmebex.fairhair.search.api.score.QueryScoreDetails;
import com.obmebex.fairhair.search.api.score.QueryScoreFactory;

import java.io.IOException;
import java.util.Map;

/**
 * Reads a score and its details, such as {"score": 1.5, "details": {"WILDCARDS": 2}}, into a
 * QueryScore from QueryScoreFactory.
 */
public class QueryScoreDeserializer extends StdDeserializer<QueryScore> {

    public QueryScoreDeserializer() {
        super(QueryScore.class);
    }

    @Override
    public QueryScore deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        QueryScoreFields score = jp.readValueAs(QueryScoreFields.class);
        return QueryScoreFactory.getQueryScore(score.getScore(), score.getDetails());
    }

    /**
     * Detail keys are QueryScoreDetails names, read in any case through UppercaseAllEnumModule.
     */
    private static class QueryScoreFields {
        private double score;
        private Map<QueryScoreDetails, Integer> details;

        public double getScore() {
            return score;
        }

        public Map<QueryScoreDetails, Integer> getDetails() {
            return details;
        }
    }
}
