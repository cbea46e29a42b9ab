/*
 * A future completed by hand: a producer calls set or setException, and consumers block through
 * getUnchecked or register Callbacks that run on a chosen Executor. Completion state lives in
 * Guava's AbstractFuture.
 */
package com.obmebex.fairhair.common.util.concurrent;

import com.google.common.base.Throwables;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.FutureCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SettableListenableFuture<T> extends AbstractFuture<T> implements ListenableFuture<T> {

	protected SettableListenableFuture() {
		super();
	}

	@Override
	public void addCallback(final Callback<? super T> listener, Executor exec) {
		// Wraps the Callback in Guava's FutureCallback, mapping onFailure to onFail.
		com.google.common.util.concurrent.Futures.addCallback(this, new FutureCallback<T>() {

			@Override
			public void onSuccess(T result) {
				listener.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable t) {
				listener.onFail(t);
			}
		}, exec);
	}

	/**
	 * Made public. Returns false if the future is already complete, so only the first result or
	 * exception counts.
	 */
	@Override
	public boolean set(T res) {
		return super.set(res);
	}

	@Override
	public boolean setException(Throwable t) {
		return super.setException(t);
	}

	public static <T> SettableListenableFuture<T> create() {
		return new SettableListenableFuture<T>();
	}

	@Override
	public T getUnchecked() {
		// Checked exceptions from get, such as ExecutionException or InterruptedException, come
		// back wrapped in a RuntimeException; unchecked ones are rethrown as they are.
		try {
			return get();
		} catch (Throwable t) {
			throw Throwables.propagate(t);
		}
	}

	@Override
	public T getUnchecked(long timeout, TimeUnit unit) {
		try {
			return get(timeout,unit);
		} catch (Throwable t) {
			throw Throwables.propagate(t);
		}
	}

}
