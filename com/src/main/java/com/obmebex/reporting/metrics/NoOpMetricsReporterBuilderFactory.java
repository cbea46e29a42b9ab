/*
 * Returns the same static builder on every call. Sharing works because that builder keeps no
 * per-step state between calls.
 */
package com.obmebex.reporting.metrics;

/**
 * No-op {@link MetricsReporterBuilderFactory} that builds a {@link NoOpMetricsReporterBuilder}.
 */
@Deprecated
public class NoOpMetricsReporterBuilderFactory implements MetricsReporterBuilderFactory {

    public static final NoOpMetricsReporterBuilder NoOpBuilder = new NoOpMetricsReporterBuilder();

    @Override
    public MetricsReporterBuilder newReporterBuilder() {
        return NoOpBuilder;
    }
}
