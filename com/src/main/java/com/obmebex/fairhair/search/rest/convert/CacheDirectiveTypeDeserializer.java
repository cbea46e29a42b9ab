/*
 * Pairs each of the two cache directive type names with a private class that implements that
 * directive, and hands the pairs with CacheDirective.class to TypeDispatchingDeserializer. The
 * private classes carry no settings, so a directive read here tells only its kind.
 */
package com.obmebex.fairhair.search.rest.convert;

import com.obmebex.fairhair.common.json.TypeDispatchingDeserializer;
import com.obmebex.fairhair.search.api.cache.CacheDirective;
import com.obmebex.fairhair.search.api.cache.FromCacheDirective;
import com.obmebex.fairhair.search.api.cache.NoCacheDirective;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses the CacheDirective implementation by type name, using the map built below.
 */
public class CacheDirectiveTypeDeserializer extends TypeDispatchingDeserializer<CacheDirective> {

    /**
     * A new map is built on each call. A directive kind with no entry here has no class to be read
     * into.
     */
    private static Map<String, Class<? extends CacheDirective>> getTypeMap() {
        Map<String, Class<? extends CacheDirective>> ret = new HashMap<String, Class<? extends CacheDirective>>();
        ret.put(FromCacheDirective.TYPE, FromCacheDirectiveImpl.class);
        ret.put(NoCacheDirective.TYPE, NoCacheDirectiveImpl.class);
        return ret;
    }

    public CacheDirectiveTypeDeserializer() {
        super(CacheDirective.class, getTypeMap());
    }

    private static class FromCacheDirectiveImpl implements FromCacheDirective {
        private String type;

        @Override
        public String getType() {
            // Returns the interface's TYPE constant, the same key this class is registered under
            // in getTypeMap.
            return TYPE;
        }
    }

    private static class NoCacheDirectiveImpl implements NoCacheDirective {
        private String type;

        @Override
        public String getType() {
            // Returns NoCacheDirective.TYPE, matching its key in getTypeMap.
            return TYPE;
        }
    }
}
