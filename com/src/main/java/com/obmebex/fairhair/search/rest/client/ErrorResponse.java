package com.obmebex.fairhair.search.rest.client;

/**
 * The body of a failed search call: its error code and the error that caused it.
 */
public interface ErrorResponse {
    ErrorCode getErrorCode();

    ErrorObject getCause();
}
