/*
 * Receives a future's result or failure; SimpleCallback does nothing in both, so subclasses
 * override just one.
 */
package com.obmebex.fairhair.common.util.concurrent;

public interface Callback<S> {

    void onSuccess(S result);

    void onFail(Throwable t);

    public static class SimpleCallback<S> implements Callback<S> {
        @Override
        public void onSuccess(S result) {
        }
        @Override
        public void onFail(Throwable t) {
        }
    }
}
