/*
 * Common contract of every query: a type string and a boost.
 */
package com.obmebex.fairhair.runes;

public interface Query {

    String getType();
    
    float getBoost();
}
