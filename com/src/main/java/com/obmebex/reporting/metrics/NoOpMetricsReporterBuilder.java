/*
 * Builder that ignores step names and always returns one shared NoOpMetricsReporter, so the prefix
 * it is given never matters.
 */
package com.obmebex.reporting.metrics;

import com.obmebex.reporting.metrics.noop.NoOpMetricsReporter;

@Deprecated
class NoOpMetricsReporterBuilder implements MetricsReporterBuilder {

    private static final MetricsReporter NoOpReporter = new NoOpMetricsReporter();

    @Override
    public void pushStep(String name) {
    }

    @Override
    public void popStep() {
    }

    @Override
    public MetricsReporter getReporter() {
        return NoOpReporter;
    }
}
