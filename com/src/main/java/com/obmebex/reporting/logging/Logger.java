/*
 * Wraps an slf4j logger and adds, for each level, a method that appends key/value pairs to the
 * message. Each method checks its level first, so format's string building runs only for lines
 * that will be written. Pairs come as one flat array in the order key, value, key, value.
 */
package com.obmebex.reporting.logging;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.LoggerFactory;

/**
 * Logs a message followed by key/value pairs through slf4j, e.g. "Got response took=12 hits=3".
 */
public class Logger {
    private final org.slf4j.Logger logger;

    public Logger(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public Logger(String loggerName) {
        logger = LoggerFactory.getLogger(loggerName);
    }

    public void traceWithParams(String message, Object... keyValuePairs) {
        if (logger.isTraceEnabled()) {
            logger.trace(format(message, keyValuePairs));
        }
    }

    public void debugWithParams(String message, Object... keyValuePairs) {
        if (logger.isDebugEnabled()) {
            logger.debug(format(message, keyValuePairs));
        }
    }

    public void infoWithParams(String message, Object... keyValuePairs) {
        if (logger.isInfoEnabled()) {
            logger.info(format(message, keyValuePairs));
        }
    }

    public void warnWithParams(String message, Object... keyValuePairs) {
        if (logger.isWarnEnabled()) {
            logger.warn(format(message, keyValuePairs));
        }
    }

    public void errorWithParams(String message, Object... keyValuePairs) {
        if (logger.isErrorEnabled()) {
            logger.error(format(message, keyValuePairs));
        }
    }

    /**
     * A key without a value is written as key=null. An array value prints its elements.
     */
    private static String format(String message, Object... keyValuePairs) {
        StringBuilder builder = new StringBuilder(message);
        // Steps by two, so keys sit at even indexes. For example, ("Got response", "took", 12,
        // "hits") gives "Got response took=12 hits=null".
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            // The bounds check stops an odd count of arguments from reading past the end of the
            // array.
            Object value = i + 1 < keyValuePairs.length ? keyValuePairs[i + 1] : null;
            // Without ArrayUtils.toString, an int array {1,2} would print as its type and hash
            // code rather than as {1,2}.
            builder.append(' ').append(keyValuePairs[i]).append('=')
                    .append(value != null && value.getClass().isArray() ? ArrayUtils.toString(value) : value);
        }
        return builder.toString();
    }
}
