/*
 * Index-scoped exception for batch percolator query errors, carrying the index it arose in, a
 * message and, optionally, the underlying cause.
 */
package com.obmebex.elasticsearch.shard;

import org.elasticsearch.index.Index;
import org.elasticsearch.index.IndexException;

public class BatchPercolatorQueryException extends IndexException {

    public BatchPercolatorQueryException(Index index, String msg) {
        super(index, msg);
    }

    public BatchPercolatorQueryException(Index index, String msg, Throwable cause) {
        super(index, msg, cause);
    }
}
