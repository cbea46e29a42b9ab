/*
 * Builds a new log-only reporter on every call; the configuration and prefix are ignored, so
 * logged metric names carry no prefix.
 */
package com.obmebex.reporting.metrics.log;

import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.MetricsReporterFactory;
import com.obmebex.reporting.metrics.MetricsReportingConfiguration;

public class OnlyLoggingMetricsReporterFactory implements MetricsReporterFactory {
	@Override
	public MetricsReporter createReporter(MetricsReportingConfiguration metricsReportingConfiguration, String prefix) {
		return new OnlyLoggingMetricsReporter();
	}
}
