/*
 * Assembles the ObjectMapper used for search REST traffic. It uses the same date, Query and error
 * converters as ScoreObjectMapperFactory, without QueryScore, and adds read and write support for
 * QuiddityObject. It also adds deserializers for search API interfaces such as Request, Result,
 * View and Hit, which resolve each interface to a concrete class. Everything is collected on one
 * UppercaseAllEnumModule, registered on a new mapper with the same null-omitting and
 * unknown-property-rejecting settings.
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
import com.obmebex.fairhair.search.api.Request;
import com.obmebex.fairhair.search.api.Result;
import com.obmebex.fairhair.search.api.View;
import com.obmebex.fairhair.search.api.ViewRequest;
import com.obmebex.fairhair.search.api.cache.CacheDirective;
import com.obmebex.fairhair.search.api.highlight.HighlightOptions;
import com.obmebex.fairhair.search.api.highlight.Highlights;
import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.api.views.resultlist.SortDirective;
import com.obmebex.fairhair.search.api.views.resultlist.grouplist.SimilarityType;
import com.obmebex.fairhair.search.rest.client.ErrorCode;
import com.obmebex.fairhair.search.rest.client.ErrorObject;
import com.obmebex.fairhair.search.rest.client.ErrorResponse;
import com.obmebex.quiddity.support.QuiddityObject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SearchObjectMapperFactory {

    /**
     * The private constructor means the class is only used through its static factory method.
     */
    private SearchObjectMapperFactory() {
        // util class
    }

    /**
     * Each call builds and configures a separate mapper, so a caller that wants to reuse one must
     * keep the returned instance.
     */
    public static ObjectMapper getSearchObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();

        // Using this module subclass rather than a plain SimpleModule makes enum values and
        // enum-typed map keys resolve through EnumUtils for every enum this mapper reads.
        UppercaseAllEnumModule module = new UppercaseAllEnumModule();

        module.addDeserializer(DateTime.class, new DateTimeDeserializer());
        module.addSerializer(DateTime.class, new DateTimeSerializer());
        module.addKeyDeserializer(DateTime.class, new DateTimeKeyDeserializer());
        module.addKeySerializer(DateTime.class, new DateTimeKeySerializer());
        module.addDeserializer(DateTimeZone.class, new DateTimeZoneDeserializer());
        module.addSerializer(DateTimeZone.class, new DateTimeZoneSerializer());
        
        // QuiddityObject is both read and written by custom code, and QuidditySerializer inserts
        // the quiddity library's JSON into the output as raw text.
        module.addDeserializer(QuiddityObject.class, new QuiddityDeserializer());
        module.addSerializer(QuiddityObject.class, new QuidditySerializer());
        
        module.addDeserializer(Query.class, new QueryDeserializer());
        module.addDeserializer(Hit.class, new HitDeseralizer());
        // RequestDeserializer and SortDirectiveDeserializer bind to private implementation classes
        // whose field initializers supply defaults for omitted keys.
        module.addDeserializer(Request.class, new RequestDeserializer());
        module.addDeserializer(Result.class, new ResultDeserializer());
        module.addDeserializer(ViewRequest.class, new ViewRequestTypeDeserializer());
        module.addDeserializer(View.class, new ViewTypeDeserializer());
        module.addDeserializer(HighlightOptions.class, new HighlightOptionsDeserializer());
        module.addDeserializer(SortDirective.class, new SortDirectiveDeserializer());
        module.addDeserializer(Highlights.class, new HighlightsDeserializer());
        
        module.addDeserializer(ErrorResponse.class, new ErrorResponseDeserializer());
        module.addDeserializer(ErrorCode.class, new ErrorCodeDeserializer());
        module.addDeserializer(ErrorObject.class, new ErrorCauseDeserializer());
        module.addSerializer(ErrorCode.class, new ErrorCodeSerializer());

        // SimilarityType is read by a type-dispatching deserializer whose map names the max, exact
        // and charikarHamming variants.
        module.addDeserializer(SimilarityType.class, new SimilarityTypeDeserializer());
        module.addDeserializer(CacheDirective.class, new CacheDirectiveTypeDeserializer());

        objectMapper.registerModule(module);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // This check also covers the private implementation classes, so a key that matches none of
        // their fields fails the whole read.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, true);
        return objectMapper;
    }
}
