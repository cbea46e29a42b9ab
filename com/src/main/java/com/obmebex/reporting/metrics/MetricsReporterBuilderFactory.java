package com.obmebex.reporting.metrics;

/**
 * Create new worker specific {@link MetricsReporterBuilder}.
 */
@Deprecated
public interface MetricsReporterBuilderFactory {
    /**
     * Implementations may return one shared builder, as the no-op factory does.
     */
    MetricsReporterBuilder newReporterBuilder();
}
