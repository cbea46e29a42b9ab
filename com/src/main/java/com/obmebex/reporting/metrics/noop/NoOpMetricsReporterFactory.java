/*
 * Returns a new reporter that discards everything; the configuration and prefix passed in are
 * ignored.
 */
package com.obmebex.reporting.metrics.noop;

import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.MetricsReporterFactory;
import com.obmebex.reporting.metrics.MetricsReportingConfiguration;

public class NoOpMetricsReporterFactory implements MetricsReporterFactory {
	@Override
	public MetricsReporter createReporter(MetricsReportingConfiguration metricsReportingConfiguration, String prefix) {
		return new NoOpMetricsReporter();
	}
}
