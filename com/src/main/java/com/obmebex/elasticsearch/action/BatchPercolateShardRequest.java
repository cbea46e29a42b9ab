/*
 * Holds the document type and source of the top-level request for one shard. They are sent over
 * the wire after the shard id and the base fields written by BroadcastShardOperationRequest.
 */
package com.obmebex.elasticsearch.action;

import java.io.IOException;

import org.elasticsearch.action.support.broadcast.BroadcastShardOperationRequest;
import org.elasticsearch.common.bytes.BytesReference;
import org.elasticsearch.common.io.stream.StreamInput;
import org.elasticsearch.common.io.stream.StreamOutput;
import org.elasticsearch.index.shard.ShardId;

/**
 * The part of a batch percolate request that one shard runs: the document type and the source.
 */
public class BatchPercolateShardRequest extends BroadcastShardOperationRequest {

    private String documentType;

    private BytesReference source;

    /**
     * Used when a shard request arrives; readFrom then fills the fields.
     */
    BatchPercolateShardRequest() {
    }

    BatchPercolateShardRequest(ShardId shardId, BatchPercolateRequest request) {
        super(shardId, request);
        this.documentType = request.documentType();
        // The field points to the same BytesReference as the parent request, so every shard
        // request gets the whole source and each shard parses every document.
        this.source = request.source();
    }

    public String documentType() {
        return documentType;
    }

    public BytesReference source() {
        return source;
    }

    @Override public void readFrom(StreamInput in) throws IOException {
        super.readFrom(in);
        documentType = in.readOptionalString();
        source = in.readBytesReference();
    }

    @Override public void writeTo(StreamOutput out) throws IOException {
        super.writeTo(out);
        // The type may be null, which is why it uses the optional form. Write order must match
        // readFrom.
        out.writeOptionalString(documentType);
        out.writeBytesReference(source);
    }
}
