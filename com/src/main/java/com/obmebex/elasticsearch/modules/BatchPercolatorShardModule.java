/*
 * Binds BatchPercolatorQueriesRegistry as an eager singleton, so each injector built with this
 * module creates one instance up front.
 */
package com.obmebex.elasticsearch.modules;

import com.obmebex.elasticsearch.shard.BatchPercolatorQueriesRegistry;

import org.elasticsearch.common.inject.AbstractModule;

public class BatchPercolatorShardModule extends AbstractModule {
    @Override protected void configure() {
        bind(BatchPercolatorQueriesRegistry.class).asEagerSingleton();
    }
}
