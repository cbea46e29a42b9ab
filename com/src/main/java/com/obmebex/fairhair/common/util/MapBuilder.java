/*
 * Collects key-value pairs in insertion order and turns them into a concurrent map, failing on
 * repeated keys.
 */
package com.obmebex.fairhair.common.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class MapBuilder<K, V> {

    private final List<Map.Entry<K, V>> entries = Lists.newArrayList();

    private MapBuilder() {
    }

    public MapBuilder<K, V> put(K k, V v) {
        entries.add(Maps.immutableEntry(k, v));
        return this;
    }

    public Map<K, V> build() {
        Map<K, V> map = Maps.newConcurrentMap();
        for (Map.Entry<K, V> me : entries) {
            // put returns the previous value, so a non-null result means the key appeared earlier;
            // the concurrent map also rejects null keys or values.
            if (map.put(me.getKey(), me.getValue()) != null) {
                throw new IllegalStateException("building map with duplicate entries for same key");
            }
        }
        return map;
    }

    /**
     * The class argument only fixes K1 and V1 for the caller; it is never read, and the cast is
     * unchecked.
     */
    public <K1 extends K, V1 extends V> Map<K1, V1> build(Class<Map<K1, V1>> m ) {
        return (Map<K1, V1>) build();
    }

    public static <K, V> MapBuilder<K, V> newBuilder() {
        return new MapBuilder<K, V>();
    }
}
