/*
 * Sends metrics to a StatsD client, placing an optional prefix before every metric name. Quiddity
 * lifecycle events each increment a fixed counter and are logged only at trace level. Timers
 * record the clock at start and send the elapsed milliseconds as an execution time when stopped.
 */
package com.obmebex.reporting.metrics.statsd;

import com.obmebex.quiddity.support.QuiddityObject;
import com.obmebex.reporting.ReportingFactory;
import com.obmebex.reporting.logging.Logger;
import com.obmebex.reporting.logging.QuiddityLogger;
import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.RunningTimer;
import com.obmebex.reporting.metrics.TimeProvider;
import com.timgroup.statsd.StatsDClient;

import org.apache.commons.lang3.StringUtils;

public class StatsDMetricsReporter implements MetricsReporter {

    private final Logger logger;
    private final QuiddityLogger quiddityLogger;

    private final StatsDClient client;

    private final TimeProvider timeProvider;

    private final String prefix;
	
	public StatsDMetricsReporter(StatsDClient client, TimeProvider timeProvider, String prefix) {
        logger = ReportingFactory.getLogger(StatsDMetricsReporter.class);
        quiddityLogger = new QuiddityLogger(logger);

		this.client = client;
		this.timeProvider = timeProvider;
		// A prefix such as "app" becomes "app.", so a counter "jobs" is sent as "app.jobs"; a null
		// or empty prefix gives bare names with no leading dot.
		this.prefix = StringUtils.isEmpty(prefix) ? "" : prefix + ".";
	}
	
	@Override
	public void reportReceived(QuiddityObject quiddity) {
		// The received, completed and failed counters all share the same prefix as the caller's
		// custom metrics.
		client.incrementCounter(prefix + "received");
        quiddityLogger.trace("Received quiddity", quiddity);
	}
	
	@Override
	public void reportCompleted(QuiddityObject quiddity) {
		client.incrementCounter(prefix + "completed");
        quiddityLogger.trace("Completed work on quiddity", quiddity);
	}

	@Override
	public void reportFailed(QuiddityObject quiddity) {
		client.incrementCounter(prefix + "failed");
        quiddityLogger.trace("Failed quiddity", quiddity);
	}

	@Override
	public void reportCount(String counterName, int count) {
		client.count(prefix + counterName, count);
	}
	
	@Override
	public void reportCount(String counterName) {
		client.incrementCounter(prefix + counterName);
	}
	
	@Override
	public void reportGauge(String gaugeName, int value) {
		client.recordGaugeValue(prefix + gaugeName, value);
	}
	
	@Override
	public void reportTimer(String timerName, long time) {
		// The client accepts an int number of milliseconds, so the long duration is narrowed by
		// the cast.
		client.recordExecutionTime(prefix + timerName, (int) time);
	}

	@Override
	public RunningTimer startTimer(final String timerName) {
		final long start = timeProvider.millis();
		// The full name is built once at start, so stop only has to do the subtraction.
		final String name = prefix + timerName;
		return new RunningTimer() {
			
			private volatile boolean stopped = false;
			
			@Override
			public synchronized void stop() {
				// The synchronized method and the flag make a second stop throw, so each timer
				// sends at most one timing.
				if (stopped) throw new IllegalStateException("This timer is already stopped!");
				stopped = true;
				long stop = timeProvider.millis();
				// For example, a start at 5000 and a stop at 5120 send 120 under the prefixed
				// name.
				client.recordExecutionTime(name, (int) (stop-start));
			}
		};
	}

}
