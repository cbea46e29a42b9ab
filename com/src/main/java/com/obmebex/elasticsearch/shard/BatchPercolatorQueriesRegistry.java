/*
 * Keeps one shard's percolator queries in a concurrent map keyed by document id, and
 * BatchPercolatorService reads that map directly. The constructor registers two listeners. After
 * recovery, the lifecycle listener searches the shard for every ".percolator" document and loads
 * it. The indexing listener rejects an unparsable query before it is written, puts the parsed
 * query once it is written, and removes the entry on delete. close unregisters both listeners and
 * empties the map.
 */
package com.obmebex.elasticsearch.shard;

import com.google.common.hash.Hashing;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.apache.lucene.index.AtomicReader;
import org.apache.lucene.index.AtomicReaderContext;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.TermQuery;
import org.elasticsearch.common.bytes.BytesReference;
import org.elasticsearch.common.inject.Inject;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.util.concurrent.ConcurrentCollections;
import org.elasticsearch.common.xcontent.XContentBuilder;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.elasticsearch.common.xcontent.XContentHelper;
import org.elasticsearch.common.xcontent.XContentParser;
import org.elasticsearch.index.CloseableIndexComponent;
import org.elasticsearch.index.engine.Engine;
import org.elasticsearch.index.fieldvisitor.UidAndSourceFieldsVisitor;
import org.elasticsearch.index.indexing.IndexingOperationListener;
import org.elasticsearch.index.indexing.ShardIndexingService;
import org.elasticsearch.index.mapper.internal.TypeFieldMapper;
import org.elasticsearch.index.query.IndexQueryParserService;
import org.elasticsearch.index.settings.IndexSettings;
import org.elasticsearch.index.shard.AbstractIndexShardComponent;
import org.elasticsearch.index.shard.IndexShard;
import org.elasticsearch.index.shard.ShardId;
import org.elasticsearch.indices.IndicesLifecycle;
import org.elasticsearch.percolator.PercolatorService;

/**
 * Holds the percolator queries of one shard, by query id. A query is a document of type
 * ".percolator", {"query": {...}, "groupId": "..."}. The queries are loaded when the shard has
 * recovered and kept current as such documents are indexed or deleted.
 */
public class BatchPercolatorQueriesRegistry extends AbstractIndexShardComponent implements CloseableIndexComponent {

    private final IndexQueryParserService queryParserService;
    private final ShardIndexingService indexingService;
    private final IndicesLifecycle indicesLifecycle;

    /**
     * Concurrent because indexing threads, the recovery load and percolate requests all use it at
     * the same time.
     */
    private final ConcurrentMap<String, QueryAndSource> queries = ConcurrentCollections.newConcurrentMap();
    private final ShardLifecycleListener shardLifecycleListener = new ShardLifecycleListener();
    private final QueryIndexingListener queryIndexingListener = new QueryIndexingListener();

    @Inject
    public BatchPercolatorQueriesRegistry(ShardId shardId, @IndexSettings Settings indexSettings, IndexQueryParserService queryParserService,
                                          ShardIndexingService indexingService, IndicesLifecycle indicesLifecycle) {
        super(shardId, indexSettings);
        this.queryParserService = queryParserService;
        this.indexingService = indexingService;
        this.indicesLifecycle = indicesLifecycle;

        // Registering here means events are seen from construction onward. close must run to
        // unregister these listeners.
        indicesLifecycle.addListener(shardLifecycleListener);
        indexingService.addListener(queryIndexingListener);
    }

    public Map<String, QueryAndSource> queries() {
        // The live map is returned, not a copy, so callers see every later put and remove.
        return queries;
    }

    @Override public void close() {
        indicesLifecycle.removeListener(shardLifecycleListener);
        indexingService.removeListener(queryIndexingListener);
        queries.clear();
    }

    /**
     * Parses a percolator document with the index's query parser.
     *
     * @throws BatchPercolatorQueryException if the document or its query does not parse
     */
    private QueryAndSource parsePercolatorDocument(String id, BytesReference source) {
        // Stays null until a "query" object is found. groupId is optional and may stay null.
        BytesReference querySource = null;
        String groupId = null;
        try (XContentParser parser = XContentHelper.createParser(source)) {
            String currentFieldName = null;
            XContentParser.Token token = parser.nextToken();
            // A source that is an array or a bare value is rejected before any field is read.
            if (token != XContentParser.Token.START_OBJECT) {
                throw new BatchPercolatorQueryException(shardId.index(), "failed to parse query [" + id + "], not starting with OBJECT");
            }
            // Only top-level fields are visited, because nested objects are either copied or
            // skipped whole.
            while ((token = parser.nextToken()) != XContentParser.Token.END_OBJECT) {
                if (token == XContentParser.Token.FIELD_NAME) {
                    currentFieldName = parser.currentName();
                } else if (token == XContentParser.Token.START_OBJECT && "query".equals(currentFieldName)) {
                    XContentBuilder builder = XContentFactory.contentBuilder(parser.contentType());
                    // Copying consumes the object and leaves the parser on its END_OBJECT, so the
                    // next token is the following top-level field.
                    builder.copyCurrentStructure(parser);
                    querySource = builder.bytes();
                } else if (token.isValue() && "groupId".equals(currentFieldName)) {
                    // Any scalar is taken as text, so a number 7 is stored as "7".
                    groupId = parser.text();
                } else {
                    // Arrays and objects under other names are skipped whole. Scalars need no
                    // skipping.
                    parser.skipChildren();
                }
            }
            // If "query" appears twice, the later one wins. If it never appears, the document is
            // refused.
            if (querySource == null) {
                throw new BatchPercolatorQueryException(shardId.index(), "failed to parse query [" + id + "], no query");
            }
            // The shard's index query parser is used, so field names resolve against this index's
            // mappings.
            Query query = queryParserService.parse(querySource).query();
            // Hex SHA-1 of the query bytes. The same bytes always give the same hash.
            String queryHash = Hashing.sha1().hashBytes(querySource.toBytes()).toString();
            return new QueryAndSource(query, querySource, groupId, queryHash);
        } catch (BatchPercolatorQueryException e) {
            // Rethrown as it is so the message is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            // Any other failure, including query parse errors, is wrapped with the query id.
            throw new BatchPercolatorQueryException(shardId.index(), "failed to parse query [" + id + "]", e);
        }
    }

    /**
     * The lifecycle listener also gets events for other shards, so the shard id test limits each
     * registry to its own shard.
     */
    private class ShardLifecycleListener extends IndicesLifecycle.Listener {

        @Override public void afterIndexShardPostRecovery(IndexShard indexShard) {
            if (shardId.equals(indexShard.shardId())) {
                int loadedQueries = loadQueries(indexShard);
                logger.debug("loaded [{}] batch percolator queries", loadedQueries);
            }
        }

        /**
         * Reads every ".percolator" document of the shard; one that does not parse is logged and
         * left out.
         */
        private int loadQueries(IndexShard indexShard) {
            // Refreshing first makes recently indexed percolator documents visible to the searcher
            // below.
            indexShard.refresh("batch_percolator_load_queries");
            // The searcher is released when the try block ends.
            try (Engine.Searcher searcher = indexShard.acquireSearcher("batch_percolator_load_queries", true)) {
                // The returned count is net growth. If the map held 2 ids and the search finds 5
                // documents including those 2, the result is 3.
                final int before = queries.size();
                // Matches every document whose _type is the percolator type name.
                searcher.searcher().search(new TermQuery(new Term(TypeFieldMapper.NAME, PercolatorService.TYPE_NAME)), new Collector() {
                    private AtomicReader reader;

                    @Override public void collect(int doc) throws IOException {
                        // A new visitor is used for each document so fields from earlier documents
                        // are not carried over.
                        UidAndSourceFieldsVisitor fieldsVisitor = new UidAndSourceFieldsVisitor();
                        reader.document(doc, fieldsVisitor);
                        String id = fieldsVisitor.uid().id();
                        try {
                            // An existing entry for the id is replaced. A document that fails to
                            // parse is logged and skipped, and the load continues.
                            queries.put(id, parsePercolatorDocument(id, fieldsVisitor.source()));
                        } catch (BatchPercolatorQueryException e) {
                            logger.warn("failed to add query [{}]", e, id);
                        }
                    }

                    @Override public void setNextReader(AtomicReaderContext context) {
                        // Doc ids passed to collect are relative to this segment's reader.
                        reader = context.reader();
                    }

                    // Scores are not needed, only which documents match.
                    @Override public void setScorer(Scorer scorer) {
                    }

                    @Override public boolean acceptsDocsOutOfOrder() {
                        return true;
                    }
                });
                return queries.size() - before;
            } catch (IOException e) {
                // An I/O error in the search fails the whole load, not just one document.
                throw new BatchPercolatorQueryException(shardId.index(), "failed to load queries from percolator index", e);
            }
        }
    }

    /**
     * Refuses a percolator document whose query does not parse before it is indexed, and updates
     * the queries once it is indexed or deleted.
     */
    private class QueryIndexingListener extends IndexingOperationListener {

        @Override public Engine.Create preCreate(Engine.Create create) {
            if (PercolatorService.TYPE_NAME.equals(create.type())) {
                // The result is thrown away. The call only runs the checks, and an exception
                // refuses the create before it is written.
                parsePercolatorDocument(create.id(), create.source());
            }
            return create;
        }

        @Override public void postCreateUnderLock(Engine.Create create) {
            if (PercolatorService.TYPE_NAME.equals(create.type())) {
                // Parses a second time after the write, and runs under the engine's lock for this
                // id, so map updates happen in the same order as the writes.
                queries.put(create.id(), parsePercolatorDocument(create.id(), create.source()));
            }
        }

        @Override public Engine.Index preIndex(Engine.Index index) {
            if (PercolatorService.TYPE_NAME.equals(index.type())) {
                // As in preCreate, this is only a check, and a failure refuses the index
                // operation.
                parsePercolatorDocument(index.id(), index.source());
            }
            return index;
        }

        @Override public void postIndexUnderLock(Engine.Index index) {
            if (PercolatorService.TYPE_NAME.equals(index.type())) {
                // Replaces any earlier query stored under this id.
                queries.put(index.id(), parsePercolatorDocument(index.id(), index.source()));
            }
        }

        @Override public void postDeleteUnderLock(Engine.Delete delete) {
            if (PercolatorService.TYPE_NAME.equals(delete.type())) {
                // Deleting an id that is not in the map changes nothing.
                queries.remove(delete.id());
            }
        }
    }
}
