/*
 * Carries the per-document results merged by TransportBatchPercolateAction, along with the shard
 * counts and failures kept by the broadcast base class. writeTo emits the base fields, then an
 * item count, then each item, and readFrom must consume them in that same order.
 */
package com.obmebex.elasticsearch.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.action.ShardOperationFailedException;
import org.elasticsearch.action.support.broadcast.BroadcastOperationResponse;
import org.elasticsearch.common.io.stream.StreamInput;
import org.elasticsearch.common.io.stream.StreamOutput;

/**
 * The merged answer of all shards: one item per document of the request, in request order.
 */
public class BatchPercolateResponse extends BroadcastOperationResponse {

    /**
     * Null after the no-argument constructor until readFrom fills it. writeTo needs it set.
     */
    private List<BatchPercolateResponseItem> results;

    /**
     * BatchPercolateAction.newResponse uses this constructor for an empty instance that readFrom
     * then fills.
     */
    BatchPercolateResponse() {
    }

    BatchPercolateResponse(List<BatchPercolateResponseItem> results, int totalShards, int successfulShards, int failedShards,
                           List<ShardOperationFailedException> shardFailures) {
        super(totalShards, successfulShards, failedShards, shardFailures);
        this.results = results;
    }

    public List<BatchPercolateResponseItem> getResults() {
        return results;
    }

    @Override public void readFrom(StreamInput in) throws IOException {
        super.readFrom(in);
        // The count is read first so the list can be sized. For example, a 3 is followed by three
        // items.
        int size = in.readVInt();
        results = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            results.add(BatchPercolateResponseItem.readItem(in));
        }
    }

    @Override public void writeTo(StreamOutput out) throws IOException {
        super.writeTo(out);
        out.writeVInt(results.size());
        for (BatchPercolateResponseItem item : results) {
            item.writeTo(out);
        }
    }
}
