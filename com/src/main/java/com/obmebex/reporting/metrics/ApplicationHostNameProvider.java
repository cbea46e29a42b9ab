package com.obmebex.reporting.metrics;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Gives the host name of the machine the application runs on, the first part of every metric
 * namespace.
 */
public class ApplicationHostNameProvider {

    /**
     * "unknown" when the local host name cannot be resolved.
     */
    public String getApplicationHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "unknown";
        }
    }
}
