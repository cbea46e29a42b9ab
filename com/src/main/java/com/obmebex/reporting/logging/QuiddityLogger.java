/*
 * Wraps a Logger so that each message about a QuiddityObject is logged with one key/value pair
 * that identifies it. Each of the five level methods follows the same path. A null object appends
 * a note to the message and logs it with no parameters. Otherwise buildLogArguments picks the
 * identifying pair and hands it to the matching *WithParams call.
 */
package com.obmebex.reporting.logging;

import com.obmebex.quiddity.support.QuiddityObject;

public class QuiddityLogger {
    private final Logger logger;

    public QuiddityLogger(Logger logger) {
        this.logger = logger;
    }

    public void trace(String message, QuiddityObject quiddity) {
        // A null check is needed because buildLogArguments reads the object's data straight away.
        // Without it, a null would throw instead of being logged.
        if (null == quiddity) {
            logger.traceWithParams(message + " - quiddity was null");
        } else {
            logger.traceWithParams(message, buildLogArguments(quiddity));
        }
    }

    public void debug(String message, QuiddityObject quiddity) {
        if (null == quiddity) {
            logger.debugWithParams(message + " - quiddity was null");
        } else {
            logger.debugWithParams(message, buildLogArguments(quiddity));
        }
    }

    public void info(String message, QuiddityObject quiddity) {
        if (null == quiddity) {
            logger.infoWithParams(message + " - quiddity was null");
        } else {
            logger.infoWithParams(message, buildLogArguments(quiddity));
        }
    }

    public void warn(String message, QuiddityObject quiddity) {
        if (null == quiddity) {
            logger.warnWithParams(message + " - quiddity was null");
        } else {
            logger.warnWithParams(message, buildLogArguments(quiddity));
        }
    }

    public void error(String message, QuiddityObject quiddity) {
        if (null == quiddity) {
            logger.errorWithParams(message + " - quiddity was null");
        } else {
            logger.errorWithParams(message, buildLogArguments(quiddity));
        }
    }


    /**
     * The cast expects the "id" entry to be a String or absent. Any other type throws
     * ClassCastException.
     */
    private static String getId(QuiddityObject quiddity) {
        return (String) quiddity._getData().getInnerMapCleaned().get("id");
    }

    /**
     * Prefers ("id", value) and falls back to ("type", declared type) when there is no id. For
     * example, an object whose id is "r42" logs with {"id", "r42"}.
     */
    private static Object[] buildLogArguments(QuiddityObject quiddity) {
        String id = getId(quiddity);
        if (id != null) {
            return new String[]{"id", id};
        }
        return new String[]{"type", quiddity._getDeclaredType()};
    }
}
