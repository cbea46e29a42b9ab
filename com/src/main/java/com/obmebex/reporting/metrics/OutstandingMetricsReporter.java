/*
 * Reports the start and end of a tracked operation through a MetricsReporter. Metric calls before
 * when it starts, then exactly one of after or afterFailed. Names derive from metricName: for
 * "parse", the counters are "parse-sent", "parse-done" and "parse-failed". The gauge is reported
 * as "parse" with the current outstanding count, and the timer is "parse-took-ms".
 */
package com.obmebex.reporting.metrics;

/**
 * Wrapper for tracking outstanding tasks. Used in {@link Metric}.
 *
 */
public class OutstandingMetricsReporter {

    private MetricsReporter metricsReporter;

    public OutstandingMetricsReporter(MetricsReporter metricsReporter) {
        this.metricsReporter = metricsReporter;
    }

    public RunningTimer before(String metricName, int outstanding) {
        reportCountSent(metricName, 1);
        reportGauge(metricName, outstanding);
        return startTimer(metricName);
    }

    /**
     * Stops the timer first, so the measured duration excludes the reporting calls that follow.
     */
    public void after(String metricName, int outstanding, RunningTimer timer) {
        timer.stop();
        reportCountDone(metricName, 1 );
        reportGauge(metricName, outstanding);

    }

    /**
     * Takes no RunningTimer, so the timer started in before is not stopped on this path.
     */
    public void afterFailed(String metricName, int outstanding) {
        reportCountFailed(metricName, 1);
        reportGauge(metricName, outstanding);

    }


    //convenience methods

    public void reportCountSent(String metricName, int count) {
        metricsReporter.reportCount(metricName + "-sent", count);

    }

    public void reportCountDone(String metricName, int count) {
        metricsReporter.reportCount(metricName + "-done", count);

    }

    public void reportCountFailed(String metricName, int count) {
        metricsReporter.reportCount(metricName + "-failed", count);

    }

    public void reportGauge(String metricName, int outstanding) {
        metricsReporter.reportGauge(metricName, outstanding);
    }

    public RunningTimer startTimer(String metricName) {
        return metricsReporter.startTimer(metricName + "-took-ms");
    }

}
