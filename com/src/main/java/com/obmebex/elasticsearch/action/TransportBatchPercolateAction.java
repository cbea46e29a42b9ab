/*
 * Runs a batch percolate as a broadcast. searchShards picks one copy of each shard of the concrete
 * indices. Each copy runs BatchPercolatorService.percolate on the percolate thread pool. Read
 * blocks are checked at cluster level and index level before anything is sent. newResponse then
 * joins the shard answers document by document, counting successes and failures separately.
 */
package com.obmebex.elasticsearch.action;

import com.obmebex.elasticsearch.index.BatchPercolatorService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.action.ShardOperationFailedException;
import org.elasticsearch.action.support.ActionFilters;
import org.elasticsearch.action.support.DefaultShardOperationFailedException;
import org.elasticsearch.action.support.broadcast.BroadcastShardOperationFailedException;
import org.elasticsearch.action.support.broadcast.TransportBroadcastOperationAction;
import org.elasticsearch.cluster.ClusterService;
import org.elasticsearch.cluster.ClusterState;
import org.elasticsearch.cluster.block.ClusterBlockException;
import org.elasticsearch.cluster.block.ClusterBlockLevel;
import org.elasticsearch.cluster.routing.GroupShardsIterator;
import org.elasticsearch.cluster.routing.ShardRouting;
import org.elasticsearch.common.inject.Inject;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.threadpool.ThreadPool;
import org.elasticsearch.transport.TransportService;

/**
 * Sends a batch percolate request to one copy of every shard of its indices and merges the shards'
 * answers per document.
 */
public class TransportBatchPercolateAction extends TransportBroadcastOperationAction<BatchPercolateRequest, BatchPercolateResponse, BatchPercolateShardRequest, BatchPercolateShardResponse> {

    /**
     * Injected on nodes only; shardOperation is its one caller.
     */
    private final BatchPercolatorService batchPercolatorService;

    @Inject
    public TransportBatchPercolateAction(Settings settings, ThreadPool threadPool, ClusterService clusterService,
                                         TransportService transportService, ActionFilters actionFilters,
                                         BatchPercolatorService batchPercolatorService) {
        super(settings, BatchPercolateAction.NAME, threadPool, clusterService, transportService, actionFilters);
        this.batchPercolatorService = batchPercolatorService;
    }

    @Override protected String executor() {
        // Shard operations run on the percolate thread pool, not on the transport thread.
        return ThreadPool.Names.PERCOLATE;
    }

    @Override protected BatchPercolateRequest newRequest() {
        // The empty request and shard request built by these two methods are filled by readFrom
        // when they arrive over the wire.
        return new BatchPercolateRequest();
    }

    @Override protected BatchPercolateShardRequest newShardRequest() {
        return new BatchPercolateShardRequest();
    }

    @Override protected BatchPercolateShardRequest newShardRequest(int numShards, ShardRouting shard, BatchPercolateRequest request) {
        // numShards is not used. Every shard receives the same type and source.
        return new BatchPercolateShardRequest(shard.shardId(), request);
    }

    @Override protected BatchPercolateShardResponse newShardResponse() {
        return new BatchPercolateShardResponse();
    }

    @Override protected BatchPercolateShardResponse shardOperation(BatchPercolateShardRequest request) throws ElasticsearchException {
        // Runs on the node that holds the shard copy. If it throws, the base class records a
        // failure for that shard.
        return batchPercolatorService.percolate(request);
    }

    @Override protected GroupShardsIterator shards(ClusterState clusterState, BatchPercolateRequest request, String[] concreteIndices) {
        // With no routing and no preference, every shard of the indices is targeted once.
        return clusterService.operationRouting().searchShards(clusterState, request.indices(), concreteIndices, null, null);
    }

    @Override protected ClusterBlockException checkGlobalBlock(ClusterState state, BatchPercolateRequest request) {
        // A cluster-wide read block stops the request before any shard is contacted.
        return state.blocks().globalBlockedException(ClusterBlockLevel.READ);
    }

    @Override protected ClusterBlockException checkRequestBlock(ClusterState state, BatchPercolateRequest request, String[] concreteIndices) {
        // A read block on any of the concrete indices also stops the request.
        return state.blocks().indicesBlockedException(ClusterBlockLevel.READ, concreteIndices);
    }

    /**
     * Every shard answers the documents in request order, so the n-th items of all shards belong to
     * the same document and their matches are joined.
     */
    @Override protected BatchPercolateResponse newResponse(BatchPercolateRequest request, AtomicReferenceArray shardsResponses, ClusterState clusterState) {
        // Worked example: shard A answers [(d1,[q1]), (d2,[])] and shard B answers [(d1,[q3,q1]),
        // (d2,[q2])]. The result is d1 with [q1,q3] and d2 with [q2]. LinkedHashSet drops repeated
        // ids and keeps them in the order they were first seen.
        int successfulShards = 0;
        int failedShards = 0;
        // Stays null when no shard failed, and is passed on to the response as null in that case.
        List<ShardOperationFailedException> shardFailures = null;
        List<String> ids = new ArrayList<>();
        List<Set<String>> matches = new ArrayList<>();
        for (int i = 0; i < shardsResponses.length(); i++) {
            Object shardResponse = shardsResponses.get(i);
            // Such a slot counts toward the total shards but as neither successful nor failed.
            if (shardResponse == null) {
                // a shard that is not active answers nothing
            } else if (shardResponse instanceof BroadcastShardOperationFailedException) {
                failedShards++;
                if (shardFailures == null) {
                    shardFailures = new ArrayList<>();
                }
                shardFailures.add(new DefaultShardOperationFailedException((BroadcastShardOperationFailedException) shardResponse));
            } else {
                List<BatchPercolateResponseItem> items = ((BatchPercolateShardResponse) shardResponse).getItems();
                for (int doc = 0; doc < items.size(); doc++) {
                    // The first successful shard to reach position doc supplies the id, and later
                    // shards only add matches. A shard with more items than those seen so far
                    // extends both lists.
                    if (doc == ids.size()) {
                        ids.add(items.get(doc).getId());
                        matches.add(new LinkedHashSet<String>());
                    }
                    matches.get(doc).addAll(items.get(doc).getMatches());
                }
                successfulShards++;
            }
        }
        List<BatchPercolateResponseItem> results = new ArrayList<>(ids.size());
        for (int doc = 0; doc < ids.size(); doc++) {
            // Each set is copied into a list so the item holds an ordinary list in first-seen
            // order.
            results.add(new BatchPercolateResponseItem(ids.get(doc), new ArrayList<>(matches.get(doc))));
        }
        // The total is the array length, so it includes the slots that stayed null.
        return new BatchPercolateResponse(results, shardsResponses.length(), successfulShards, failedShards, shardFailures);
    }
}
