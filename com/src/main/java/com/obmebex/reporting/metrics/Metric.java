package com.obmebex.reporting.metrics;

import com.obmebex.reporting.logging.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Class that times an operation that, if it succeeds or fails, either error methods. It logs
 * before start and then when succeeds or fails.
 *
 */
public class Metric {

    private RunningTimer timer;
    private String metricName;
    /**
     * Makes completion one-shot, so counts and the gauge are adjusted once even if pass and fail
     * race.
     */
    private AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Counter shared by callers; incremented on start and decremented only by the first pass or
     * fail.
     */
    private AtomicInteger outstandingGauge;
    private OutstandingMetricsReporter metricsReporter;
    private final String logMessage;
    private final Logger logger;

    /**
     * Create a metric that logs and reports the time it takes for an operation to complete.
     * The metric must be "passed" or "failed" to complete it. The logMessage and logArguments will
     * be appended the "unwrapping" log message.
     * <p/>
     * <code>
     * <pre>
     *   Metric counter = new Metric("parse_tweet", metricsReporter, outstandingGauge, logger, "Logged to app and event stores.", "tweetId", "tw123456");
     *   try {
     *       counter.pass();
     *   }
     *   catch (Exception e) {
     *       counter.fail(e, "errorMessage", e.getMessage());
     *   }
     *   </pre>
     * </code>
     *
     * @param metricName         the metric name reported (to a metric system)
     * @param metricsReporter    given metric system, outstanding tasks based on that system
     * @param outstandingGauge   given this gauge
     * @param logger             given this logger
     * @param logMessage         with this log message
     * @param logArgumentsKVPair with these key value pairs
     */
    public Metric(String metricName, OutstandingMetricsReporter metricsReporter, AtomicInteger outstandingGauge,
                  Logger logger, String logMessage, Object... logArgumentsKVPair) {
        this.metricName = metricName;
        this.outstandingGauge = outstandingGauge;
        this.metricsReporter = metricsReporter;
        this.logger = logger;
        this.logMessage = logMessage;

        // Counting and timing begin in the constructor, so the operation is running as soon as the
        // metric exists.
        start(logArgumentsKVPair);
    }

    private void start(Object... logArgumentsKVPair) {
        // Reports the incremented value, e.g. 2 when one other operation is already running.
        timer = metricsReporter.before(metricName, outstandingGauge.incrementAndGet());

        // "active" is read again after the increment and may differ if other threads changed the
        // counter meanwhile.
        logger.debugWithParams("Started '" + metricName + "'. " + logMessage,
                ArrayUtils.addAll(logArgumentsKVPair, "active", outstandingGauge.get()));
    }

    public void pass(Object... logArgumentsKVPair) {
        // getAndSet lets only the first pass or fail take effect; later calls just warn.
        if (!closed.getAndSet(true)) {
            metricsReporter.after(metricName, outstandingGauge.decrementAndGet(), timer);
            logger.debugWithParams("Finished '" + metricName + "'. " + logMessage,
                    ArrayUtils.addAll(logArgumentsKVPair, "active", outstandingGauge.get()));
        } else {
            logger.warnWithParams("Attempted pass on closed metric " + metricName);
        }
    }

    public void fail(Throwable cause, Object... logArgumentsKVPair) {
        if (!closed.getAndSet(true)) {
            // Only the failed count and gauge are reported here; the timer is not stopped.
            metricsReporter.afterFailed(metricName, outstandingGauge.decrementAndGet());
            logger.warnWithParams("Failed '" + metricName + "'. " + logMessage,
                    ArrayUtils.addAll(logArgumentsKVPair, "active", outstandingGauge.get(), "exception", cause.toString()));
        } else {
            logger.warnWithParams("Attempted fail on closed metric " + metricName);
        }
    }

}
