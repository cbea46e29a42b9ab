package com.obmebex.fairhair.search.rest.client;

/**
 * One error in a chain: its message and the error that caused it, null when there is none.
 */
public interface ErrorObject {
    String getMessage();

    ErrorObject getCause();
}
