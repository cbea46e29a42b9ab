package com.obmebex.runes.parsers;

/**
 * Unchecked failure to turn query text into a query, e.g. a syntax error or an unsupported
 * construct.
 */
public class ParseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
