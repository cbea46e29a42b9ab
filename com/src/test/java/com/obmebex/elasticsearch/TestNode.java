package com.obmebex.elasticsearch;

import static net.bytebuddy.matcher.ElementMatchers.named;

import java.nio.file.Files;
import java.nio.file.Paths;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.dynamic.loading.ClassReloadingStrategy;
import net.bytebuddy.implementation.FixedValue;

import org.elasticsearch.client.Client;
import org.elasticsearch.common.settings.ImmutableSettings;
import org.elasticsearch.node.Node;
import org.elasticsearch.node.NodeBuilder;

/**
 * Starts an Elasticsearch node with the batch percolator plug-in from the classpath, HTTP off, its
 * data in a fresh directory under target. Java 9 and later first get
 * RuntimeMXBean.getBootClassPath() answering "", as Elasticsearch 1.x reads it.
 */
public class TestNode {

    private static boolean patched;

    public static synchronized Node start(ImmutableSettings.Builder settings) throws Exception {
        if (!patched && !System.getProperty("java.specification.version").startsWith("1.")) {
            Class<?> runtime = Class.forName("sun.management.RuntimeImpl");
            ByteBuddyAgent.install();
            new ByteBuddy().redefine(runtime).method(named("getBootClassPath")).intercept(FixedValue.value(""))
                    .make().load(runtime.getClassLoader(), ClassReloadingStrategy.fromInstalledAgent());
        }
        patched = true;
        settings.put("path.home", Files.createTempDirectory(Paths.get("target"), "es-node").toString()).put("http.enabled", false);
        return NodeBuilder.nodeBuilder().settings(settings).node();
    }

    /**
     * Creates the index with 2 shards, no replicas and docnews' title mapped, and registers the
     * queries, given as id and source pairs.
     */
    public static void createIndex(Client client, String index, String... queries) {
        client.admin().indices().prepareCreate(index).setSettings("number_of_shards", 2, "number_of_replicas", 0)
                .addMapping("docnews", "title", "type=string").get();
        client.admin().cluster().prepareHealth(index).setWaitForGreenStatus().get();
        for (int i = 0; i < queries.length; i += 2) {
            client.prepareIndex(index, ".percolator", queries[i]).setSource(queries[i + 1]).get();
        }
    }
}
