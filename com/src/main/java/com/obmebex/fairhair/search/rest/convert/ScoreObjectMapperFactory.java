/*
 * Builds a new Jackson ObjectMapper for scoring JSON on each call. One UppercaseAllEnumModule
 * carries all the custom converters: Joda DateTime handling for values and map keys, DateTimeZone
 * handling, reading of Query and QueryScore, and the error types. The mapper then leaves nulls out
 * when writing and rejects unknown properties when reading.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obmebex.fairhair.common.json.DateTimeDeserializer;
import com.obmebex.fairhair.common.json.DateTimeKeyDeserializer;
import com.obmebex.fairhair.common.json.DateTimeKeySerializer;
import com.obmebex.fairhair.common.json.DateTimeSerializer;
import com.obmebex.fairhair.common.json.DateTimeZoneDeserializer;
import com.obmebex.fairhair.common.json.DateTimeZoneSerializer;
import com.obmebex.fairhair.runes.Query;
import com.obmebex.fairhair.runes.json.QueryDeserializer;
import com.obmebex.fairhair.search.api.score.QueryScore;
import com.obmebex.fairhair.search.rest.client.ErrorCode;
import com.obmebex.fairhair.search.rest.client.ErrorObject;
import com.obmebex.fairhair.search.rest.client.ErrorResponse;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Scoring-specific object mapper factory.
 * Similar to {@link SearchObjectMapperFactory}, but currently much simpler.
 */
public class ScoreObjectMapperFactory {

    public static ObjectMapper getScoreObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();

        // Registering the converters on this module subclass also installs its enum handling, so
        // enum values and enum map keys are matched through EnumUtils.
        UppercaseAllEnumModule module = new UppercaseAllEnumModule();

        module.addDeserializer(DateTime.class, new DateTimeDeserializer());
        module.addSerializer(DateTime.class, new DateTimeSerializer());
        module.addKeyDeserializer(DateTime.class, new DateTimeKeyDeserializer());
        module.addKeySerializer(DateTime.class, new DateTimeKeySerializer());
        module.addDeserializer(DateTimeZone.class, new DateTimeZoneDeserializer());
        module.addSerializer(DateTimeZone.class, new DateTimeZoneSerializer());


        module.addDeserializer(Query.class, new QueryDeserializer());

        // Query and QueryScore get deserializers only, with no serializer added here.
        module.addDeserializer(QueryScore.class, new QueryScoreDeserializer());

        // ErrorCode is the only error type that is also given a custom serializer.
        module.addDeserializer(ErrorResponse.class, new ErrorResponseDeserializer());
        module.addDeserializer(ErrorCode.class, new ErrorCodeDeserializer());
        module.addDeserializer(ErrorObject.class, new ErrorCauseDeserializer());
        module.addSerializer(ErrorCode.class, new ErrorCodeSerializer());

        objectMapper.registerModule(module);
        // With NON_NULL, a property whose value is null is omitted from written JSON instead of
        // being written as null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Any JSON property that the target class does not recognise makes the read throw, rather
        // than being skipped.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true);
        return objectMapper;
    }


}
