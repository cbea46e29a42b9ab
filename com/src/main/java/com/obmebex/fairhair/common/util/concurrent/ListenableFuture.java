package com.obmebex.fairhair.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public interface ListenableFuture<T> extends Future<T> {

	/**
	 * Will add a callback that will execute in the specified {@link Executor}
	 * 
	 * @param listener
	 *            the callback
	 * @param exec
	 *            the executor to run in
	 */
	void addCallback(Callback<? super T> listener, Executor exec);

	/**
	 * Blocks like get(), but failures surface as unchecked exceptions instead of declared ones.
	 */
	T getUnchecked();

	T getUnchecked(long timeout, TimeUnit timeUnit);
}
