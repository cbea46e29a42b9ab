/*
 * Carries one shard's per-document items back to the coordinating node. They are serialized after
 * the shard id as a varint count followed by each item. TransportBatchPercolateAction.newResponse
 * relies on the items being in source order to join them by position.
 */
package com.obmebex.elasticsearch.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.action.support.broadcast.BroadcastShardOperationResponse;
import org.elasticsearch.common.io.stream.StreamInput;
import org.elasticsearch.common.io.stream.StreamOutput;
import org.elasticsearch.index.shard.ShardId;

/**
 * One shard's answer: one item per document of the request, in request order, holding the ids of
 * the shard's queries that the document matched.
 */
public class BatchPercolateShardResponse extends BroadcastShardOperationResponse {

    /**
     * Position n holds the n-th "doc" of the source. Only the order lines this shard's items up
     * with those of other shards.
     */
    private List<BatchPercolateResponseItem> items;

    BatchPercolateShardResponse() {
    }

    public BatchPercolateShardResponse(ShardId shardId, List<BatchPercolateResponseItem> items) {
        super(shardId);
        this.items = items;
    }

    public List<BatchPercolateResponseItem> getItems() {
        return items;
    }

    @Override public void readFrom(StreamInput in) throws IOException {
        super.readFrom(in);
        // Mirrors writeTo: a count first, then that many items.
        int size = in.readVInt();
        items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            items.add(BatchPercolateResponseItem.readItem(in));
        }
    }

    @Override public void writeTo(StreamOutput out) throws IOException {
        super.writeTo(out);
        // items must not be null here. A source with no documents is written as a zero count.
        out.writeVInt(items.size());
        for (BatchPercolateResponseItem item : items) {
            item.writeTo(out);
        }
    }
}
