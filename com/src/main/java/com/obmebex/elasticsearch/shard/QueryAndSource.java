/*
 * Immutable holder pairing a Lucene query with its raw source bytes, a group id and a query hash.
 * Fields are final and package-visible, and the getters serve code outside the package.
 */
package com.obmebex.elasticsearch.shard;

import org.apache.lucene.search.Query;
import org.elasticsearch.common.bytes.BytesReference;

public class QueryAndSource {

    final  Query query;

    final BytesReference source;

    final String groupId;

    final String queryHash;

    public QueryAndSource(Query query, BytesReference source, String groupId, String queryHash) {
        this.query = query;
        this.source = source;
        this.groupId = groupId;
        this.queryHash = queryHash;
    }

    public Query getQuery() {
        return query;
    }

    public BytesReference getSource() {
        return source;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getQueryHash() {
        return queryHash;
    }
}
