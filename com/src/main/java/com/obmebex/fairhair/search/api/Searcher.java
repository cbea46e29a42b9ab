package com.obmebex.fairhair.search.api;

import com.obmebex.fairhair.common.util.concurrent.ListenableFuture;

/**
 * Runs a search request asynchronously, returning a future for its result.
 */
public interface Searcher {
    ListenableFuture<Result> search(Request request);
}
