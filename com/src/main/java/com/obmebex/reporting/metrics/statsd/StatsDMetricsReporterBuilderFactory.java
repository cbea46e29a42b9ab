/*
 * Hands out builders that share the configuration and reporter factory supplied at construction.
 * Each newReporterBuilder call creates a fresh StandardMetricsReporterBuilder around those two
 * objects. Beyond its package and name, nothing here ties it to StatsD: the kind of reporter that
 * gets built depends entirely on the factory passed in.
 */
package com.obmebex.reporting.metrics.statsd;

import com.obmebex.reporting.metrics.MetricsReporterBuilder;
import com.obmebex.reporting.metrics.MetricsReporterBuilderFactory;
import com.obmebex.reporting.metrics.MetricsReporterFactory;
import com.obmebex.reporting.metrics.MetricsReportingConfiguration;
import com.obmebex.reporting.metrics.StandardMetricsReporterBuilder;

@Deprecated
public class StatsDMetricsReporterBuilderFactory implements MetricsReporterBuilderFactory {

    private final MetricsReportingConfiguration metricsReportingConfiguration;
    private final MetricsReporterFactory reporterFactory;

    public StatsDMetricsReporterBuilderFactory(MetricsReportingConfiguration metricsReportingConfiguration, MetricsReporterFactory reporterFactory) {
        this.metricsReportingConfiguration = metricsReportingConfiguration;
        this.reporterFactory = reporterFactory;
    }

    @Override
    public MetricsReporterBuilder newReporterBuilder() {
        return new StandardMetricsReporterBuilder(metricsReportingConfiguration, reporterFactory);
    }
}
