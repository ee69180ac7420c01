/*
 * An AsyncTask base whose runWithDefaultExecutor runs tasks on one shared FallbackThreadPool
 * instead of the platform's default executor.
 */
package com.bytedance.sdk.component.executor;

import android.os.AsyncTask;

import com.bytedance.sdk.component.threadpool.NamedThreadFactory;
import com.strings.codec.util.TextDecoder;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public abstract class PooledAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * The pool has no core threads and a SynchronousQueue, so each task needs an idle thread or a
     * new one, up to 20. With monitoring on, the 3 ms keep-alive is raised to 1 second by
     * clampKeepAlive.
     */
    public static Executor defaultExecutor = new FallbackThreadPool(0, 20, 3L, TimeUnit.MILLISECONDS, new SynchronousQueue(), new NamedThreadFactory(TextDecoder.decode(new byte[]{}, 169)));

    public AsyncTask<Params, Progress, Result> runWithDefaultExecutor(Params... params) {
        return executeOnExecutor(defaultExecutor, params);
    }
}
