/*
 * Unchecked exception for query scoring failures, so callers need not declare it. Its constructors
 * mirror those of RuntimeException.
 */
package com.obmebex.fairhair.search.api.score;

public class QueryScoringException extends RuntimeException {

    public QueryScoringException() {}

    public QueryScoringException(String message) {
        super(message);
    }

    public QueryScoringException(String message, Throwable cause) {
        super(message, cause);
    }

    public QueryScoringException(Throwable cause) {
        super(cause);
    }

    /**
     * This form lets a caller turn off suppressed exceptions and the writable stack trace.
     */
    public QueryScoringException(String message, Throwable cause, boolean enableSuppression,
                                 boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
