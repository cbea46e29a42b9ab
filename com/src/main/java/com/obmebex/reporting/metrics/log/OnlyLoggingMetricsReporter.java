/*
 * Implements the metrics reporter contract by writing every event to a logger and sending nothing
 * elsewhere. Quiddity lifecycle events go through a QuiddityLogger wrapping the same logger, and
 * received and completed events are logged as info while failures are logged as warnings. Counts,
 * gauges and timers go through the logger's parameterised info call. Timers read the system clock
 * at start and again at stop, and log the difference in milliseconds.
 */
package com.obmebex.reporting.metrics.log;

import com.obmebex.quiddity.support.QuiddityObject;
import com.obmebex.reporting.ReportingFactory;
import com.obmebex.reporting.logging.Logger;
import com.obmebex.reporting.logging.QuiddityLogger;
import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.RunningTimer;
import com.obmebex.reporting.metrics.TimeProvider;
import com.obmebex.reporting.metrics.time.SystemTimeProvider;

/**
 * Metrics reporter that only writes the reported metrics to the log.
 */
public class OnlyLoggingMetricsReporter implements MetricsReporter {

	private final Logger logger;
    private final QuiddityLogger quiddityLogger;
	private final TimeProvider timeProvider;
	
	/**
	 * Takes its logger from ReportingFactory and always uses the system clock.
	 */
	public OnlyLoggingMetricsReporter() {
		logger = ReportingFactory.getLogger(OnlyLoggingMetricsReporter.class);
        quiddityLogger = new QuiddityLogger(logger);
		timeProvider = SystemTimeProvider.INSTANCE;
	}

	/**
	 * Uses the given logger for both plain and quiddity messages, with the system clock.
	 */
	public OnlyLoggingMetricsReporter(Logger logger) {
		this.logger = logger;
        quiddityLogger = new QuiddityLogger(this.logger);
		timeProvider = SystemTimeProvider.INSTANCE;
	}

	@Override
	public void reportReceived(QuiddityObject quiddity) {
		quiddityLogger.info("Received quiddity", quiddity);
	}
	
	@Override
	public void reportCompleted(QuiddityObject quiddity) {
		quiddityLogger.info("Completed work on quiddity", quiddity);
	}

	@Override
	public void reportFailed(QuiddityObject quiddity) {
		quiddityLogger.warn("Failed quiddity", quiddity);
	}

	@Override
	public void reportCount(String counterName, int count) {
		logger.infoWithParams("Count reported", counterName, count);
	}

	@Override
	public void reportCount(String counterName) {
		// A count with no value is logged as 1, the same as a single increment.
		logger.infoWithParams("Count reported", counterName, 1);
	}
	
	@Override
	public void reportGauge(String gaugeName, int value) {
		logger.infoWithParams("Gauge reported", gaugeName, value);
	}
	
	@Override
	public void reportTimer(String timerName, long time) {
		logger.infoWithParams("Timer reported", timerName, time);
	}

	@Override
	public RunningTimer startTimer(final String timerName) {
		// Captured once here; every later stop measures from this moment.
		final long start = timeProvider.millis();
		return new RunningTimer() {
			
			private volatile boolean stopped = false;
			
			@Override
			public synchronized void stop() {
				// The synchronized method and the flag make a second stop throw, so each timer
				// logs at most once.
				if (stopped) throw new IllegalStateException("This timer is already stopped!");
				stopped = true;
				long stop = timeProvider.millis();
				// For example, a start at 1000 and a stop at 1250 log a duration of 250.
				logger.infoWithParams("Timer stopped", timerName, stop-start);
			}
		};
	}

}
