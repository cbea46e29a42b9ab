/*
 * Pairs one document's id with the ids of the queries it matched. It is written as an optional id,
 * a varint count, and then that many strings.
 */
package com.obmebex.elasticsearch.action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.common.io.stream.StreamInput;
import org.elasticsearch.common.io.stream.StreamOutput;
import org.elasticsearch.common.io.stream.Streamable;

/**
 * The answer for one document: its "_id" and the ids of the queries it matched.
 */
public class BatchPercolateResponseItem implements Streamable {

    /**
     * May be null. It is written in the optional-string form, so a null id survives the round
     * trip.
     */
    private String id;

    private List<String> matches;

    /**
     * Only readItem uses this constructor. readFrom then sets both fields.
     */
    BatchPercolateResponseItem() {
    }

    public BatchPercolateResponseItem(String id, List<String> matches) {
        this.id = id;
        this.matches = matches;
    }

    public String getId() {
        return id;
    }

    public List<String> getMatches() {
        return matches;
    }

    /**
     * Both response types call this to read each item from the stream in turn.
     */
    static BatchPercolateResponseItem readItem(StreamInput in) throws IOException {
        BatchPercolateResponseItem item = new BatchPercolateResponseItem();
        item.readFrom(in);
        return item;
    }

    @Override public void readFrom(StreamInput in) throws IOException {
        id = in.readOptionalString();
        int size = in.readVInt();
        matches = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            matches.add(in.readString());
        }
    }

    @Override public void writeTo(StreamOutput out) throws IOException {
        out.writeOptionalString(id);
        // matches must not be null here. An empty list is written as a count of zero, and reading
        // that back gives an empty list.
        out.writeVInt(matches.size());
        for (String match : matches) {
            out.writeString(match);
        }
    }
}
