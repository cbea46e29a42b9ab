/*
 * Builds a directive whose type is the noCache constant. Each build call returns a new instance.
 */
package com.obmebex.fairhair.search.api.cache;

public class NoCacheDirectiveBuilder {

    public NoCacheDirective build() {
        return new NoCacheDirective() {
            @Override
            public String getType() {
                return TYPE;
            }
        };
    }

}
