// Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one database operation on the LitePal worker thread (one thread, so operations keep their
 * order) and hands the result to deliver() on the main thread. The result is posted, so a listener
 * set right after the call, on the main thread, is always in place when it arrives.
 */
public abstract class AsyncExecutor<R> {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "litepal-async");
        thread.setDaemon(true);
        return thread;
    });

    protected final void submit(final Callable<R> work, final R onError) {
        // Runs at construction on one shared thread, listen() or not; LitePal starts a new thread
        // only when listen() is called.
        WORKER.execute(() -> {
            R result;
            try {
                result = work.call();
            } catch (Exception e) {
                Log.e("LitePal", "async operation failed", e);
                result = onError;
            }
            final R delivered = result;
            new Handler(Looper.getMainLooper()).post(() -> deliver(delivered));
        });
    }

    protected abstract void deliver(R result);
}
