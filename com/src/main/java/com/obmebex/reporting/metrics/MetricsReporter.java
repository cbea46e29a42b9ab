/*
 * Declares what every metrics backend must provide: counters, gauges, millisecond timers and
 * running timers, plus received, completed and failed reports for a QuiddityObject. The constants
 * give counter names for those three outcomes.
 */
package com.obmebex.reporting.metrics;

import com.obmebex.quiddity.support.QuiddityObject;

@SuppressWarnings("unused")
public interface MetricsReporter {
    String COUNTER_RECEIVED = "received";
    String COUNTER_COMPLETED = "completed";
    String COUNTER_FAILED = "failed";
    void reportReceived(QuiddityObject recipe);

    void reportCompleted(QuiddityObject recipe);

    void reportFailed(QuiddityObject recipe);

    void reportCount(String counterName, int count);

    void reportCount(String counterName);

    void reportGauge(String gaugeName, int gauge);

    void reportTimer(String timerName, long durationInMs);

    RunningTimer startTimer(String timerName);

}
