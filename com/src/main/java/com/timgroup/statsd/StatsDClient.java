/*
 * Declares the operations a StatsD client offers: counters, gauges and execution times, each keyed
 * by an aspect name, plus stop.
 */
package com.timgroup.statsd;

public interface StatsDClient {
    void stop();

    void count(String aspect, int delta);
    void incrementCounter(String aspect);
    void increment(String aspect);
    void decrementCounter(String aspect);
    void decrement(String aspect);

    void recordGaugeValue(String aspect, int value);
    void gauge(String aspect, int value);

    void recordExecutionTime(String aspect, int timeInMs);
    void time(String aspect, int value);
}
