package com.obmebex.reporting;

import com.obmebex.reporting.logging.Logger;
import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.MetricsReporterBuilderFactory;
import com.obmebex.reporting.metrics.MetricsReportingConfiguration;
import com.obmebex.reporting.metrics.log.OnlyLoggingMetricsReporter;
import com.obmebex.reporting.metrics.statsd.StatsDMetricsReporterBuilderFactory;
import com.obmebex.reporting.metrics.statsd.StatsDMetricsReporterFactory;

/**
 * Starting for logging an metrics, to use different kinds of metrics system "reporting", see
 * {@link MetricsReporterBuilderFactory} or {@link com.obmebex.reporting.metrics.MetricsReporterFactory}.
 *
 */
public class ReportingFactory {
    private final MetricsReportingConfiguration metricsInformation;
    /**
     * One StatsD reporter factory per instance, shared by getMetricsReporter and every builder
     * factory this returns.
     */
    private StatsDMetricsReporterFactory statsDMetricsReporterFactory = new StatsDMetricsReporterFactory();
    public ReportingFactory(MetricsReportingConfiguration metricsInformation) {
        this.metricsInformation = metricsInformation;
    }
    /**
     * Create a logger
     *
     * @param clazz given this class name
     * @return the logger
     */
    @SuppressWarnings("unused")
    public static Logger getLogger(Class<?> clazz) {
        // A new Logger is created on every call; nothing is cached.
        return new Logger(clazz);
    }

    /**
     * Create a logger
     *
     * @param loggerName given this name
     * @return the logger
     */
    @SuppressWarnings("unused")
    public static Logger getLogger(String loggerName) {
        return new Logger(loggerName);
    }
    /**
     * Create only logging metrics reporter, use if you must provide a {@link MetricsReporter} to somebody
     * but doesn't want to report any metrics, this will just log it.
     * @return the metrics reporter
     */
    @SuppressWarnings("unused")
    public static MetricsReporter getOnlyLoggingMetricsReporter() {
        return new OnlyLoggingMetricsReporter();
    }

    /**
     * Get a default {@link MetricsReporter} instance that sends metrics to statsd using information passed in the constructor,
     * see {@link #ReportingFactory(MetricsReportingConfiguration)}
     *
     * @return {@link MetricsReporter}
     */
    @Deprecated
    public MetricsReporter getMetricsReporter() {
        // Passes a null prefix, so this reporter is built from the configuration alone, with no
        // step prefix.
        return statsDMetricsReporterFactory.createReporter(metricsInformation, null);
    }

    /**
     * Get a default {@link com.obmebex.reporting.metrics.MetricsReporterBuilderFactory} instance that sends metrics to statsd using information passed
     * in the constructor,  see {@link #ReportingFactory(MetricsReportingConfiguration)}
     *
     * @return {@link com.obmebex.reporting.metrics.MetricsReporterBuilderFactory}
     */
    @Deprecated
    public MetricsReporterBuilderFactory getMetricsReporterBuilderFactory() {
        // Each call returns a new builder factory, but all of them share this configuration and
        // the same StatsD reporter factory.
        return new StatsDMetricsReporterBuilderFactory(metricsInformation, statsDMetricsReporterFactory);
    }

}
