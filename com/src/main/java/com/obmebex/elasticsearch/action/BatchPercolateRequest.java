package com.obmebex.elasticsearch.action;

import java.io.IOException;

import org.elasticsearch.ElasticsearchGenerationException;
import org.elasticsearch.action.support.broadcast.BroadcastOperationRequest;
import org.elasticsearch.common.bytes.BytesReference;
import org.elasticsearch.common.io.stream.StreamInput;
import org.elasticsearch.common.io.stream.StreamOutput;
import org.elasticsearch.common.xcontent.XContentBuilder;
import org.elasticsearch.common.xcontent.XContentFactory;

/**
 * A batch percolate request: the type the documents are parsed as and the source holding the
 * documents, sent to every shard of the indices.
 */
public class BatchPercolateRequest extends BroadcastOperationRequest<BatchPercolateRequest> {

    private String documentType;

    private BytesReference source;

    public String documentType() {
        return documentType;
    }

    public BatchPercolateRequest documentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    public BytesReference source() {
        return source;
    }

    /**
     * Renders the builder to JSON bytes now, so later edits to the builder reach the request only
     * when this is called again.
     */
    public BatchPercolateRequest source(BatchPercolateSourceBuilder sourceBuilder) {
        try {
            XContentBuilder builder = XContentFactory.jsonBuilder();
            sourceBuilder.toXContent(builder, null);
            this.source = builder.bytes();
        } catch (IOException e) {
            throw new ElasticsearchGenerationException("Failed to generate [" + sourceBuilder + "]", e);
        }
        return this;
    }

    @Override public void readFrom(StreamInput in) throws IOException {
        super.readFrom(in);
        documentType = in.readOptionalString();
        source = in.readBytesReference();
    }

    @Override public void writeTo(StreamOutput out) throws IOException {
        super.writeTo(out);
        out.writeOptionalString(documentType);
        out.writeBytesReference(source);
    }
}
