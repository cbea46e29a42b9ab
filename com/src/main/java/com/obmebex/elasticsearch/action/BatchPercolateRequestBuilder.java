/*
 * Collects batch-percolate settings fluently on a request built in the constructor. The source
 * builder is only held until request() or doExecute copies it into the request. doExecute then
 * sends the request through the client under BatchPercolateAction.INSTANCE, with the listener
 * receiving the response.
 */
package com.obmebex.elasticsearch.action;

import org.elasticsearch.action.ActionListener;
import org.elasticsearch.action.support.broadcast.BroadcastOperationRequestBuilder;
import org.elasticsearch.client.Client;

public class BatchPercolateRequestBuilder extends BroadcastOperationRequestBuilder<BatchPercolateRequest, BatchPercolateResponse, BatchPercolateRequestBuilder, Client> {
    private BatchPercolateSourceBuilder sourceBuilder;

    public BatchPercolateRequestBuilder(Client client) {
        super(client, new BatchPercolateRequest());
    }

    public BatchPercolateRequestBuilder setDocumentType(String type) {
        request.documentType(type);
        return this;
    }

    public BatchPercolateRequestBuilder setSource(BatchPercolateSourceBuilder source) {
        sourceBuilder = source;
        return this;
    }

    /**
     * Creates a source builder on first call and returns that same instance on every later call.
     */
    private BatchPercolateSourceBuilder sourceBuilder() {
        if (sourceBuilder == null) {
            sourceBuilder = new BatchPercolateSourceBuilder();
        }
        return sourceBuilder;
    }

    @Override public BatchPercolateRequest request() {
        if (sourceBuilder != null) {
            request.source(sourceBuilder);
        }
        return request;
    }

    @Override protected void doExecute(ActionListener<BatchPercolateResponse> listener) {
        // The source is copied again here, so a source set after an earlier request() call is
        // still sent.
        if (sourceBuilder != null) {
            request.source(sourceBuilder);
        }
        client.execute(BatchPercolateAction.INSTANCE, request, listener);
    }
}
