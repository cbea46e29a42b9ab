/*
 * Checks that MapBuilder's chained puts end in a map with those entries, and that putting one key
 * twice makes the chain throw IllegalStateException.
 */
package com.obmebex.fairhair.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class MapBuilderTest {

    @Test
    public void buildsTheEntries() {
        Map<String, Integer> map = MapBuilder.<String, Integer>newBuilder().put("a", 1).put("b", 2).build();
        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(2), map.get("b"));
    }

    @Test(expected = IllegalStateException.class)
    public void aDuplicateKeyFails() {
        MapBuilder.<String, Integer>newBuilder().put("a", 1).put("a", 2).build();
    }
}
