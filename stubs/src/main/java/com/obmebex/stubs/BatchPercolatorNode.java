package com.obmebex.stubs;

import java.io.File;

import org.elasticsearch.bootstrap.Elasticsearch;

/**
 * Stands in for the Elasticsearch 1.7 server that the batch percolator plug-in is installed in: runs
 * Elasticsearch's own main in the foreground with the plug-in on the classpath, bound to 127.0.0.1
 * only, multicast discovery off, HTTP on 9200 and transport on 9300, its data under stubs/target.
 * Arguments are handed on to Elasticsearch's main; -Des.* system properties given to java override
 * these settings.
 */
public class BatchPercolatorNode {

    public static void main(String[] args) throws Exception {
        BootClassPathPatch.apply();
        File home = new File(new File(BatchPercolatorNode.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile(),
                "elasticsearch");
        setDefault("es.foreground", "yes");
        setDefault("es.path.home", home.getPath());
        setDefault("es.network.host", "127.0.0.1");
        setDefault("es.discovery.zen.ping.multicast.enabled", "false");
        setDefault("es.http.port", "9200");
        setDefault("es.transport.tcp.port", "9300");
        Elasticsearch.main(args);
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }
}
