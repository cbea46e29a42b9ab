/*
 * Collects documents as raw JSON text and writes them as objects inside a "docs" array.
 * BatchPercolateRequest.source renders the result to bytes. On each shard, BatchPercolatorService
 * looks for every "doc" field in those bytes and answers in the same order the documents were
 * added here.
 */
package com.obmebex.elasticsearch.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.common.bytes.BytesArray;
import org.elasticsearch.common.bytes.BytesReference;
import org.elasticsearch.common.xcontent.ToXContent;
import org.elasticsearch.common.xcontent.XContentBuilder;

/**
 * Builds the source of a batch percolate request: {"docs": [{"doc": {...}}, ...]}.
 */
public class BatchPercolateSourceBuilder implements ToXContent {

    /**
     * Insertion order becomes the order of the result items.
     */
    private final List<DocBuilder> docs = new ArrayList<>();

    public BatchPercolateSourceBuilder addDoc(DocBuilder doc) {
        docs.add(doc);
        return this;
    }

    @Override public XContentBuilder toXContent(XContentBuilder builder, Params params) throws IOException {
        builder.startObject();
        builder.startArray("docs");
        for (DocBuilder doc : docs) {
            doc.toXContent(builder, params);
        }
        builder.endArray();
        builder.endObject();
        return builder;
    }

    /**
     * One document of the batch, given as JSON text.
     */
    public static class DocBuilder implements ToXContent {

        private BytesReference doc;

        public DocBuilder setDoc(String doc) {
            // The text is stored as given without any check. Malformed JSON only shows up when a
            // shard parses the source.
            this.doc = new BytesArray(doc);
            return this;
        }

        @Override public XContentBuilder toXContent(XContentBuilder builder, Params params) throws IOException {
            builder.startObject();
            // setDoc must have been called first, otherwise doc is still null.
            builder.rawField("doc", doc);
            builder.endObject();
            return builder;
        }
    }
}
