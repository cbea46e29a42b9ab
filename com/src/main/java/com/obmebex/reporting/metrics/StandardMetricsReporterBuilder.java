/*
 * Builds reporters whose prefix mirrors the current stack of step names. pushStep and popStep must
 * be balanced, because popStep on an empty stack throws NoSuchElementException. getReporter
 * captures the prefix as a String at call time. As a result, steps pushed later do not affect
 * reporters that were already built.
 */
package com.obmebex.reporting.metrics;

import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.commons.lang3.StringUtils;

public class StandardMetricsReporterBuilder implements MetricsReporterBuilder {

    private final Deque<String> stepStack;
    private final MetricsReportingConfiguration metricsReportingConfiguration;
    private final MetricsReporterFactory reporterFactory;

    public StandardMetricsReporterBuilder(MetricsReportingConfiguration metricsReportingConfiguration, MetricsReporterFactory reporterFactory) {
        this.metricsReportingConfiguration = metricsReportingConfiguration;
        this.reporterFactory = reporterFactory;
        this.stepStack = new ArrayDeque<String>();
    }

    @Override
    public void pushStep(String stepName) {
        stepStack.addLast(stepName);
    }

    @Override
    public void popStep() {
        stepStack.removeLast();
    }

    @Override
    public MetricsReporter getReporter() {
        return reporterFactory.createReporter(metricsReportingConfiguration, getPrefix());
    }

    /**
     * Joins the steps with dots, so pushing "import" then "parse" gives "import.parse". An empty
     * stack gives "".
     */
    String getPrefix() {
        return StringUtils.join(stepStack, ".");
    }
}
