/*
 * Builds a MetricsReporter from shared configuration and a prefix, which callers may pass as null.
 */
package com.obmebex.reporting.metrics;

/**
 * Factory for {@link MetricsReporter}
 */
public interface MetricsReporterFactory {
    MetricsReporter createReporter(MetricsReportingConfiguration configuration, String prefix);
}
