/*
 * Binds BatchPercolatorService as an eager singleton, so the injector creates one instance when it
 * starts.
 */
package com.obmebex.elasticsearch.modules;

import com.obmebex.elasticsearch.index.BatchPercolatorService;

import org.elasticsearch.common.inject.AbstractModule;

public class BatchPercolatorModule extends AbstractModule {

    @Override protected void configure() {
        bind(BatchPercolatorService.class).asEagerSingleton();
    }
}
