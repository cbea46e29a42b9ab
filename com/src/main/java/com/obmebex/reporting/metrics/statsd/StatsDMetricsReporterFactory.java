/*
 * Creates StatsD reporters and shares one non-blocking client across every configuration that has
 * the same namespace, host and port. Reporters that differ only by prefix therefore send through a
 * single client. Clients stay cached in a map for as long as the factory lives, and nothing here
 * stops them.
 */
package com.obmebex.reporting.metrics.statsd;

import com.obmebex.reporting.metrics.MetricsReporter;
import com.obmebex.reporting.metrics.MetricsReporterFactory;
import com.obmebex.reporting.metrics.MetricsReportingConfiguration;
import com.timgroup.statsd.NonBlockingStatsDClient;
import com.timgroup.statsd.StatsDClient;

import java.util.HashMap;

public class StatsDMetricsReporterFactory implements MetricsReporterFactory {

    /**
     * Read and written only inside the synchronized getOrCreateClient.
     */
    private HashMap<String, StatsDClient> connectionPool = new HashMap<>();

    /**
     * For example, namespace "app", host "localhost" and port 8125 give the key
     * "app-localhost-8125".
     */
    protected String getConfigurationKey(MetricsReportingConfiguration metricsReportingConfiguration) {
        return String.format("%s-%s-%s", metricsReportingConfiguration.getNamespace(), metricsReportingConfiguration.getHost(), metricsReportingConfiguration.getPort());
    }

    /**
     * Subclasses may override this to supply a different client; it is only called when the key is
     * not yet cached.
     */
    protected StatsDClient createClient(MetricsReportingConfiguration metricsReportingConfiguration) {
        return new NonBlockingStatsDClient(metricsReportingConfiguration.getNamespace(), metricsReportingConfiguration.getHost(), metricsReportingConfiguration.getPort());
    }

    /**
     * Synchronized so that two concurrent calls with the same key cannot each create and cache a
     * separate client.
     */
    private synchronized StatsDClient getOrCreateClient(MetricsReportingConfiguration metricsReportingConfiguration) {
        String key = getConfigurationKey(metricsReportingConfiguration);
        if (!connectionPool.containsKey(key)) {
            StatsDClient newClient = createClient(metricsReportingConfiguration);
            connectionPool.put(key, newClient);
            return newClient;
        }
        return connectionPool.get(key);
    }

    @Override
    public MetricsReporter createReporter(MetricsReportingConfiguration metricsReportingConfiguration, String prefix) {
    	// The time provider comes from the configuration, so the timers of each reporter use that
    	// configuration's clock.
    	return new StatsDMetricsReporter(getOrCreateClient(metricsReportingConfiguration), metricsReportingConfiguration.getTimeProvider(), prefix);
    }
}
