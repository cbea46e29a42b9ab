/*
 * Tests QuiddityStore, the map-backed field store behind quiddity objects. createOrGetField makes
 * an empty value of the requested type only when the field is absent and otherwise returns what is
 * there. A nested Document read from a map shares that map, so writes through it reach the map
 * passed in. deleteField reports whether the field was present, and getInnerMapCleaned turns
 * nested quiddity objects, also inside lists and maps, into plain maps.
 */
package com.obmebex.quiddity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.TypeToken;
import com.obmebex.quiddity.generated.document.Document;
import com.obmebex.quiddity.support.QuiddityStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class QuiddityStoreTest {

    @Test
    public void createOrGetFieldStoresNewEmptyValuesAndKeepsPresentOnes() throws Exception {
        QuiddityStore store = new QuiddityStore();
        List<?> list = (List<?>) store.createOrGetField("tags", List.class);
        assertTrue(list.isEmpty());
        assertSame(list, store.createOrGetField("tags", List.class));
        // A generic type given as a TypeToken type also yields an empty instance, here an empty
        // map.
        assertTrue(((Map<?, ?>) store.createOrGetField("scores", new TypeToken<Map<String, Double>>() {}.getType())).isEmpty());
        Document nested = (Document) store.createOrGetField("inner", Document.class);
        assertSame(nested, store.getField("inner", Document.class));

        store.putField("id", "d1");
        // An existing value is returned as it is; no new empty string replaces it.
        assertEquals("d1", store.createOrGetField("id", String.class));
    }

    @Test
    public void mapReadAsQuidditySharesItsState() {
        Map<String, Object> inner = new HashMap<String, Object>();
        QuiddityStore store = new QuiddityStore(new HashMap<String, Object>(ImmutableMap.<String, Object>of("inner", inner)));
        ((Document) store.getField("inner", Document.class))._getData().putField("id", "x");
        // The write landed in the very map given to the store, so the Document view shares state
        // with it rather than holding a copy.
        assertEquals("x", inner.get("id"));
    }

    @Test
    public void deleteFieldTellsWhetherTheFieldWasThere() {
        QuiddityStore store = new QuiddityStore();
        // A field set to null still counts as present, so the first delete returns true and the
        // second false.
        store.putField("id", null);
        assertTrue(store.deleteField("id"));
        assertFalse(store.hasField("id"));
        assertFalse(store.deleteField("id"));
    }

    @Test
    public void cleanedMapReplacesNestedQuiddityObjectsByTheirMaps() {
        QuiddityStore store = new QuiddityStore();
        Document child = (Document) store.createOrGetField("child", Document.class);
        // The type set here becomes the _quiddityType entry of the child's cleaned map, as
        // childMap shows.
        child._setType("document.Document");
        child._getData().putField("id", "c1");
        List<Object> list = new ArrayList<Object>();
        list.add(child);
        store.putField("children", list);
        // The child is now held three ways: as a field, inside a list and as a map value; each
        // must come out cleaned.
        store.putField("meta", ImmutableMap.of("first", child));

        Map<String, Object> childMap = ImmutableMap.<String, Object>of("_quiddityType", "document.Document", "id", "c1");
        Map<String, Object> cleaned = store.getInnerMapCleaned();
        assertEquals(childMap, cleaned.get("child"));
        assertEquals(Arrays.asList(childMap), cleaned.get("children"));
        assertEquals(ImmutableMap.of("first", childMap), cleaned.get("meta"));
    }
}
