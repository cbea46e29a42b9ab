/*
 * Holds the boost for every concrete query; subclasses add getType and their own parts.
 */
package com.obmebex.fairhair.runes;

abstract class AbstractQuery implements Query {

    private float boost;

    public AbstractQuery(float boost) {
        this.boost = boost;
    }

    @Override
    public float getBoost() {
        return boost;
    }
}
