/*
 * Checks that a callback added through Futures.addCallback to a SettableListenableFuture hears the
 * outcome of set or setException, whether it was added before or after completion. Each callback
 * from recording appends whatever it receives to a shared list, so the size and order of that list
 * show every call made.
 */
package com.obmebex.fairhair.common.util.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SettableListenableFutureTest {

    private static Callback<String> recording(final List<Object> seen) {
        return new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                seen.add(result);
            }

            @Override
            public void onFail(Throwable t) {
                seen.add(t);
            }
        };
    }

    @Test
    public void aCallbackHearsTheResultWhetherAddedBeforeOrAfter() {
        List<Object> seen = new ArrayList<Object>();
        SettableListenableFuture<String> future = SettableListenableFuture.create();
        Futures.addCallback(future, recording(seen));
        future.set("done");
        // Added after set, yet the test expects this callback to have run by the size check below.
        Futures.addCallback(future, recording(seen));
        // A second set answers false and leaves the value at "done".
        assertFalse(future.set("again"));
        assertEquals(2, seen.size());
        assertEquals("done", seen.get(0));
        assertEquals("done", seen.get(1));
        assertEquals("done", future.getUnchecked());
    }

    @Test
    public void aCallbackHearsTheFailure() {
        List<Object> seen = new ArrayList<Object>();
        SettableListenableFuture<String> future = SettableListenableFuture.create();
        Futures.addCallback(future, recording(seen));
        IllegalStateException failure = new IllegalStateException("broken");
        future.setException(failure);
        assertEquals(1, seen.size());
        // Expects the very exception object passed to setException, not a wrapper.
        assertSame(failure, seen.get(0));
    }
}
