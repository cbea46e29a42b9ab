package com.obmebex.reporting.metrics;

/**
 * A running timer, must be stopped when the timing is complete.
 */
public interface RunningTimer {
    /**
     * Metric calls this at most once, and only when the operation passes.
     */
    void stop();
}
