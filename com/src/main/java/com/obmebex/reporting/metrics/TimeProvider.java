/*
 * Supplies a time in milliseconds, letting configurations replace the clock.
 */
package com.obmebex.reporting.metrics;

public interface TimeProvider {
    long millis();
}
