/*
 * Runs a Callback on the thread that completes the future, or at once on the caller's thread if it
 * is already done.
 */
package com.obmebex.fairhair.common.util.concurrent;

import com.google.common.util.concurrent.MoreExecutors;

public class Futures {
	public static <V> void addCallback(ListenableFuture<V> future, Callback<? super V> callback) {
		future.addCallback(callback, MoreExecutors.sameThreadExecutor());
	}
}
