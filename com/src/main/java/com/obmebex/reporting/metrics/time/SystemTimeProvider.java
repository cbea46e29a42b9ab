/*
 * Supplies the current wall-clock time in milliseconds as a singleton.
 */
package com.obmebex.reporting.metrics.time;

import com.obmebex.reporting.metrics.TimeProvider;

public enum  SystemTimeProvider implements TimeProvider{
	INSTANCE;

	@Override
	public long millis() {
		return System.currentTimeMillis();
	}
}
