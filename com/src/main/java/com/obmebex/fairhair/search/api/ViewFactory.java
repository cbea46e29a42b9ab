package com.obmebex.fairhair.search.api;

/**
 * Builds a view of type V from a view request and a source object.
 */
public interface ViewFactory<R extends ViewRequest, V extends View, T> {
    V createView(R viewRequest, T obj);
}
