/*
 * Hooks the batch percolator into Elasticsearch. The constructor reads the client type from the
 * settings once, and modules() uses that flag to leave the node-level BatchPercolatorModule out of
 * a transport client. The shard modules, the shard service and the action registration are
 * returned whatever the flag says. The plugin framework calls onModule(ActionModule) while it
 * builds the action module, which is how the action name gets tied to its transport class.
 */
package com.obmebex.elasticsearch;

import com.obmebex.elasticsearch.action.BatchPercolateAction;
import com.obmebex.elasticsearch.action.TransportBatchPercolateAction;
import com.obmebex.elasticsearch.modules.BatchPercolatorModule;
import com.obmebex.elasticsearch.modules.BatchPercolatorShardModule;
import com.obmebex.elasticsearch.shard.BatchPercolatorQueriesRegistry;

import java.util.Collection;
import java.util.Collections;

import org.elasticsearch.action.ActionModule;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.inject.Module;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.index.CloseableIndexComponent;
import org.elasticsearch.plugins.AbstractPlugin;

/**
 * The batch percolator plug-in, named in es-plugin.properties. On a node it binds the service, the
 * shards' query registries and the action; in a transport client it only makes the action known.
 */
public class BatchPercolatorPlugin extends AbstractPlugin {

    private final boolean transportClient;

    public BatchPercolatorPlugin(Settings settings) {
        // True only when the setting is exactly "transport". A missing setting gives false, so the
        // code takes the node path.
        this.transportClient = "transport".equals(settings.get(Client.CLIENT_TYPE_SETTING));
    }

    @Override public String name() {
        return "batch-percolator";
    }

    @Override public String description() {
        return "Percolates many documents in one request";
    }

    @Override public Collection<Class<? extends Module>> modules() {
        if (transportClient) {
            // An empty list keeps BatchPercolatorModule out of the transport client's injector.
            return Collections.emptyList();
        }
        return Collections.<Class<? extends Module>>singletonList(BatchPercolatorModule.class);
    }

    @Override public Collection<Class<? extends Module>> shardModules() {
        return Collections.<Class<? extends Module>>singletonList(BatchPercolatorShardModule.class);
    }

    @Override public Collection<Class<? extends CloseableIndexComponent>> shardServices() {
        return Collections.<Class<? extends CloseableIndexComponent>>singletonList(BatchPercolatorQueriesRegistry.class);
    }

    public void onModule(ActionModule module) {
        // Binds the action name to TransportBatchPercolateAction, so requests sent under that name
        // are handled by it.
        module.registerAction(BatchPercolateAction.INSTANCE, TransportBatchPercolateAction.class);
    }
}
