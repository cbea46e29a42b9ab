/*
 * Discards every metric: each reporting method has an empty body, and startTimer hands out one
 * shared timer whose stop does nothing.
 */
package com.obmebex.reporting.metrics.noop;

import com.obmebex.quiddity.support.QuiddityObject;
import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.RunningTimer;

public class NoOpMetricsReporter implements MetricsReporter {

    /**
     * One static instance serves every caller because the timer holds no state, so it can be
     * stopped any number of times without throwing.
     */
    private static final RunningTimer NoOpTimer = new NoOpMetricsTimer();

	@Override
	public void reportReceived(QuiddityObject quiddity) {

	}
	
	@Override
	public void reportCompleted(QuiddityObject quiddity) {

	}

	@Override
	public void reportFailed(QuiddityObject quiddity) {

	}

	@Override
	public void reportCount(String counterName, int count) {

	}
	
	@Override
	public void reportCount(String counterName) {
		
	}

	@Override
	public void reportGauge(String gaugeName, int value) {

	}

	@Override
	public void reportTimer(String timerName, long time) {

	}

	@Override
	public RunningTimer startTimer(String timerName) {
		return NoOpTimer;
	} 

}
