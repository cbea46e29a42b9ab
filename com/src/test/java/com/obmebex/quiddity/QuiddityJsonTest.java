/*
 * Tests JSON handling of quiddity objects through the search object mapper. A document string is
 * read into a typed QuiddityObject, checked field by field, and written back with
 * JsonQuiddityObjectSerializer; the same text is also read nested inside a Hit and serialized
 * again. Each result is compared as a parsed tree, so key order and spacing do not matter. An
 * unknown type name must make reading fail.
 */
package com.obmebex.quiddity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obmebex.fairhair.search.api.views.resultlist.Hit;
import com.obmebex.fairhair.search.rest.convert.SearchObjectMapperFactory;
import com.obmebex.quiddity.generated.document.Document;
import com.obmebex.quiddity.impl.JsonQuiddityObjectSerializer;
import com.obmebex.quiddity.support.QuiddityObject;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Test;

public class QuiddityJsonTest {

    /**
     * The _quiddityType value picks the concrete class on read (Document, as the Hit test
     * asserts); metaData adds an array and a number, so the round trip covers both.
     */
    private static final String DOC = "{\"_quiddityType\":\"document.Document\",\"_quiddityVersion\":\"1.2\","
            + "\"id\":\"d1\",\"body\":{\"title\":{\"type\":\"plain\",\"text\":\"Hi\"}},"
            + "\"metaData\":{\"applicationTags\":[\"a\",\"b\"],\"indexingTime\":17}}";

    private final ObjectMapper mapper = SearchObjectMapperFactory.getSearchObjectMapper();

    @Test
    public void documentIsReadAndWrittenBackUnchanged() throws Exception {
        QuiddityObject quiddity = mapper.readValue(DOC, QuiddityObject.class);
        Document document = (Document) quiddity;
        assertEquals("d1", document.getId());
        assertEquals("document.Document", document._getType());
        // getInnerMapCleaned gives the body as plain nested maps, so the title text is reached by
        // two map lookups.
        assertEquals("Hi", ((Map) ((Map) document._getData().getInnerMapCleaned().get("body")).get("title")).get("text"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new JsonQuiddityObjectSerializer().write(out, document);
        // Comparing readTree results rather than strings ignores key order and spacing.
        assertEquals(mapper.readTree(DOC), mapper.readTree(out.toByteArray()));
    }

    @Test
    public void quiddityInsideAHitIsWrittenAsItsOwnJson() throws Exception {
        String hitJson = "{\"quiddity\":" + DOC + ",\"highlights\":{}}";
        Hit hit = mapper.readValue(hitJson, Hit.class);
        assertSame(Document.class, hit.getQuiddity().getClass());
        // The whole hit, highlights included, must come back equal, so the nested quiddity must
        // serialize to the same fields it was read from, type and version included.
        assertEquals(mapper.readTree(hitJson), mapper.readTree(mapper.writeValueAsString(hit)));
    }

    @Test(expected = JsonMappingException.class)
    public void unknownQuiddityTypeFails() throws Exception {
        // document.Nothing names no type the mapper knows, so reading throws JsonMappingException.
        mapper.readValue("{\"_quiddityType\":\"document.Nothing\",\"id\":\"d1\"}", QuiddityObject.class);
    }
}
