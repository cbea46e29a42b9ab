package com.obmebex.reporting.metrics;

/**
 * Builder for Metrics Reporters, config and behavior is decided by implementations,
 * for instance {@link StandardMetricsReporterBuilder}.
 *   <pre>
 *   {@code
 *      public void whatEverMethod() {
 *         ...
 *         MetricsReporter metricsReporter = builder.getReporter();
 *         metricsReporter.startTimer("doTheEpicThing");
 *         // do the epic thing
 *         metricsReporter.reportCount("epicThingDone");
 *         ...
 *      }
 *   }
 *   </pre>
 */
public interface MetricsReporterBuilder {
    /**
     * Adds the name to the current prefix, should be called at the beginning of a method.
     */
    void pushStep(String name);

    /**
     * Removes the last entry in the prefix, should be called at the end of a method.
     */
    void popStep();

    /**
     * Builds a metric reporter that sends to a metrics system, see
     * {@link StandardMetricsReporterBuilder}.
     * <p>Keep the configuration to specific parts of code, recommended to keep all
     * related to place where reporter is passed on (to other libraries/interfaces/abstract level).
     * Avoid to build and drop that on all over.
     *
     * @return the metrics reporter
     */
    MetricsReporter getReporter();
}
