/*
 * Builds a directive whose type is the fromCache constant. Each build call returns a new instance.
 */
package com.obmebex.fairhair.search.api.cache;

public class FromCacheDirectiveBuilder {

    public FromCacheDirective build() {
        return new FromCacheDirective() {
            @Override
            public String getType() {
                return TYPE;
            }
        };
    }

}
