package com.obmebex.elasticsearch.action;

import org.elasticsearch.action.ClientAction;
import org.elasticsearch.client.Client;

/**
 * The batch percolate action: many documents in one request, each checked against every percolator
 * query of the index.
 */
public class BatchPercolateAction extends ClientAction<BatchPercolateRequest, BatchPercolateResponse, BatchPercolateRequestBuilder> {

    public static final BatchPercolateAction INSTANCE = new BatchPercolateAction();
    public static final String NAME = "indices:data/read/batch_percolate";

    private BatchPercolateAction() {
        super(NAME);
    }

    @Override public BatchPercolateResponse newResponse() {
        return new BatchPercolateResponse();
    }

    @Override public BatchPercolateRequestBuilder newRequestBuilder(Client client) {
        return new BatchPercolateRequestBuilder(client);
    }
}
