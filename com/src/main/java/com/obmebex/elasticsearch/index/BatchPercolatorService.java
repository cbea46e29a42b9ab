/*
 * Handles one shard's part of a batch percolate. percolate looks up the index and shard, checks
 * that reads are allowed, and takes the live query map from the shard's
 * BatchPercolatorQueriesRegistry. It then walks the source tokens. For each "doc", parseDocument
 * builds a ParsedDocument with the type's mapping, and match loads that document into a shared
 * MemoryIndex and runs every registered query against it. The items come back in source order.
 */
package com.obmebex.elasticsearch.index;

import static org.elasticsearch.index.mapper.SourceToParse.source;

import com.obmebex.elasticsearch.action.BatchPercolateResponseItem;
import com.obmebex.elasticsearch.action.BatchPercolateShardRequest;
import com.obmebex.elasticsearch.action.BatchPercolateShardResponse;
import com.obmebex.elasticsearch.shard.BatchPercolatorQueriesRegistry;
import com.obmebex.elasticsearch.shard.QueryAndSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.memory.MemoryIndex;
import org.apache.lucene.search.IndexSearcher;
import org.elasticsearch.ElasticsearchException;
import org.elasticsearch.cluster.action.index.MappingUpdatedAction;
import org.elasticsearch.common.collect.Tuple;
import org.elasticsearch.common.component.AbstractComponent;
import org.elasticsearch.common.inject.Inject;
import org.elasticsearch.common.lucene.Lucene;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.xcontent.XContentHelper;
import org.elasticsearch.common.xcontent.XContentParser;
import org.elasticsearch.index.IndexService;
import org.elasticsearch.index.mapper.DocumentMapper;
import org.elasticsearch.index.mapper.ParsedDocument;
import org.elasticsearch.index.shard.IndexShard;
import org.elasticsearch.indices.IndicesService;

/**
 * Runs a batch percolate request on one shard: every document of the source is parsed with the
 * index's mapping for the document type, put in a Lucene MemoryIndex and checked against every
 * query of the shard's registry.
 */
public class BatchPercolatorService extends AbstractComponent {

    private final IndicesService indicesService;
    /**
     * Used to send mapping changes, made while parsing documents, to the master.
     */
    private final MappingUpdatedAction mappingUpdatedAction;

    @Inject
    public BatchPercolatorService(Settings settings, IndicesService indicesService, MappingUpdatedAction mappingUpdatedAction) {
        super(settings);
        this.indicesService = indicesService;
        this.mappingUpdatedAction = mappingUpdatedAction;
    }

    /**
     * Answers one item per "doc" of the source, in source order, with the ids of the queries the
     * document matched.
     */
    public BatchPercolateShardResponse percolate(BatchPercolateShardRequest request) {
        // These lookups fail if the index or shard is not on this node, and readAllowed fails if
        // the shard's state does not permit reads.
        IndexService indexService = indicesService.indexServiceSafe(request.shardId().getIndex());
        IndexShard indexShard = indexService.shardSafe(request.shardId().id());
        indexShard.readAllowed();
        // This is the registry's live concurrent map, so queries indexed or deleted while the loop
        // runs may or may not be seen.
        Map<String, QueryAndSource> queries = indexService.shardInjectorSafe(request.shardId().id())
                .getInstance(BatchPercolatorQueriesRegistry.class).queries();

        List<BatchPercolateResponseItem> items = new ArrayList<>();
        // One MemoryIndex serves every document. match resets it before each one, so documents
        // never see each other's fields.
        MemoryIndex memoryIndex = new MemoryIndex();
        try (XContentParser parser = XContentHelper.createParser(request.source())) {
            XContentParser.Token token;
            // Example: {"docs":[{"doc":{"a":1}},{"doc":{"a":2}}]} gives two items. A "doc" field
            // name outside a document also counts, and every other token is passed over.
            while ((token = parser.nextToken()) != null) {
                // the document parser leaves the parser at the end of the document
                if (token == XContentParser.Token.FIELD_NAME && "doc".equals(parser.currentName())) {
                    ParsedDocument document = parseDocument(indexService, request, parser);
                    items.add(new BatchPercolateResponseItem(document.id(), match(memoryIndex, document, queries)));
                }
            }
        } catch (IOException e) {
            // Any parse or match error fails this whole shard, and none of the items already built
            // are returned.
            throw new ElasticsearchException("failed to parse the batch percolate source", e);
        }
        return new BatchPercolateShardResponse(request.shardId(), items);
    }

    private ParsedDocument parseDocument(IndexService indexService, BatchPercolateShardRequest request, XContentParser parser) {
        // Creates the type's mapping if it does not exist yet. The tuple's second value records
        // whether that happened.
        Tuple<DocumentMapper, Boolean> docMapper = indexService.mapperService().documentMapperWithAutoCreate(request.documentType());
        // The parser is already positioned at the "doc" value, so the document is read from there.
        // The tuple is handed to setMappingsModified so a newly created type also counts as a
        // change.
        ParsedDocument document = docMapper.v1().parse(source(parser).type(request.documentType()).flyweight(true)).setMappingsModified(docMapper);
        if (document.mappingsModified()) {
            // New dynamic fields or a new type are sent to the master so the index's mapping
            // includes them.
            mappingUpdatedAction.updateMappingOnMaster(request.shardId().getIndex(), docMapper.v1(), indexService.indexUUID());
        }
        return document;
    }

    private List<String> match(MemoryIndex memoryIndex, ParsedDocument document, Map<String, QueryAndSource> queries) throws IOException {
        // Clears the previous document's fields, because the same instance is reused.
        memoryIndex.reset();
        for (IndexableField field : document.rootDoc().getFields()) {
            TokenStream tokenStream = field.tokenStream(document.analyzer(), null);
            // Fields without a token stream, such as those that are stored but not indexed, are
            // left out.
            if (tokenStream != null) {
                memoryIndex.addField(field.name(), tokenStream, field.boost());
            }
        }
        IndexSearcher searcher = memoryIndex.createSearcher();
        List<String> matches = new ArrayList<>();
        for (Map.Entry<String, QueryAndSource> query : queries.entrySet()) {
            // exists stops at the first hit. Matches follow the map's iteration order, not sorted
            // order.
            if (Lucene.exists(searcher, query.getValue().getQuery(), Lucene.createExistsCollector())) {
                matches.add(query.getKey());
            }
        }
        return matches;
    }
}
