/*
 * Holds the immutable settings every reporter needs: the metrics server's host and port, and the
 * names that identify this application instance. It also holds the clock and the application host
 * name. The four-argument constructor fills those last two from SystemTimeProvider.INSTANCE and
 * ApplicationHostNameProvider. getNamespace combines the identifying names into the dotted root
 * under which metrics are grouped.
 */
package com.obmebex.reporting.metrics;

import com.obmebex.reporting.metrics.time.SystemTimeProvider;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Configuration for metrics system, should be used for all reporters.
 *
 */
public class MetricsReportingConfiguration {
    private final String host;
    private final int port;
    private final String applicationName;
    private final String instanceId;
    private final TimeProvider timeProvider;
    private final String applicationHostName;

    public MetricsReportingConfiguration(String host, int port, String applicationName,
                                         String instanceId, TimeProvider timeProvider, String applicationHostName) {
        this.host = host;
        this.port = port;
        this.applicationName = applicationName;
        this.instanceId = instanceId;
        this.timeProvider = timeProvider;
        this.applicationHostName = applicationHostName;
    }

    public MetricsReportingConfiguration(String host, int port, String applicationName,
                                         String instanceId) {
        this(host, port, applicationName, instanceId, SystemTimeProvider.INSTANCE,
                new ApplicationHostNameProvider().getApplicationHostName());
    }


    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public TimeProvider getTimeProvider() {
        return timeProvider;
    }

    public String getApplicationHostName() {
        return applicationHostName;
    }

    /**
     * Joins host name, application name and instance id in that order. For example, "web1",
     * "billing" and "3" give "web1.billing.3". StringUtils.join writes a null component as an
     * empty string, so a null instance id gives "web1.billing.".
     */
    public String getNamespace() {
        List<String> components = Arrays.asList(getApplicationHostName(), getApplicationName(), getInstanceId());
        return StringUtils.join(components, ".");
    }
}
