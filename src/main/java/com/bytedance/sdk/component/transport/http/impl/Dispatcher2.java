/*
 * Runs asynchronous calls on a thread pool, keeping at most maxRequests of them running and
 * queuing the rest, and also tracks synchronous calls while they execute. enqueue either starts a
 * call at once or parks it in readyAsyncCalls. When a running call reports finished, finish
 * removes it and promoteCalls starts waiting calls in arrival order until the limit is reached
 * again. The three deques are plain ArrayDeques, and enqueue, executed and finish change them only
 * while holding the dispatcher's lock.
 */
package com.bytedance.sdk.component.transport.http.impl;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.executor.ProxyThread;
import com.bytedance.sdk.component.transport.http.Transport;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Dispatcher2 extends Transport {
    private final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque();
    private final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque();
    private final Deque<RealCall> runningSyncCalls = new ArrayDeque();
    private ExecutorService executorService;
    /**
     * Defaults to 64 running async calls; raising it does not start waiting calls by itself, since
     * they are promoted only when a running call finishes.
     */
    private AtomicInteger maxRequests = new AtomicInteger(64);

    public Dispatcher2() {
        if (this.executorService == null) {
            // Zero core threads, no upper bound and a SynchronousQueue mean each submit is handed
            // to an idle or new thread instead of waiting in a queue, and idle threads end after
            // 20 seconds; the running limit is kept by the deques, not by the pool.
            this.executorService = new FallbackThreadPool(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new ProxyThread(runnable, StringDecoder.decode(new byte[]{}, 143));
                    // Threads are non-daemon and run at the highest priority, 10.
                    thread.setDaemon(false);
                    thread.setPriority(10);
                    return thread;
                }
            });
        }

    }

    /**
     * Called only from finish while it holds the lock, so the deques cannot change underneath this
     * loop.
     */
    private void promoteCalls() {
        if (this.runningAsyncCalls.size() >= this.getMaxRequests()) {
            return;
        }

        if (this.readyAsyncCalls.isEmpty()) {
            return;
        }

        Iterator<RealCall.AsyncCall> i = this.readyAsyncCalls.iterator();

        while (i.hasNext()) {
            RealCall.AsyncCall call = (RealCall.AsyncCall) i.next();

            // The call leaves the ready deque before it is started, so it is never in both; with a
            // limit of 2, one running and three waiting, one waiting call starts and the loop
            // stops at two running.
            i.remove();
            this.runningAsyncCalls.add(call);
            if (call != null) {
                // onStart records the submit time before the task can begin on a pool thread.
                call.onStart();
            }
            this.getExecutorService().submit(call);
            if (this.runningAsyncCalls.size() >= this.getMaxRequests()) {
                return;
            }
        }

    }

    @Override
    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    @Override
    public void setMaxRequestsPerHost(int max) {

    }

    @Override
    public void setMaxRequests(int max) {
        this.maxRequests.set(max);
    }

    /**
     * Must be called once for every started async call, or its running slot is never freed.
     */
    public void finished(RealCall.AsyncCall call) {
        this.finish(this.runningAsyncCalls, call, true);
    }

    @Override
    public int getMaxRequests() {
        return this.maxRequests.get();
    }

    public void finishedSync(RealCall call) {
        this.finish(this.runningSyncCalls, call, false);
    }

    public synchronized void enqueue(RealCall.AsyncCall call) {
        try {
            // Below the limit the call is marked started and submitted at once; otherwise it waits
            // in arrival order for promoteCalls.
            if (this.runningAsyncCalls.size() < this.getMaxRequests()) {
                this.runningAsyncCalls.add(call);
                if (call != null) {
                    call.onStart();
                }
                this.getExecutorService().submit(call);
            } else {
                this.readyAsyncCalls.add(call);
            }
        } catch (Throwable throwable) {

        }
    }

    public synchronized void executed(RealCall call) {
        this.runningSyncCalls.add(call);
    }

    private <T> void finish(Deque<T> calls, T call, boolean promoteCalls) {
        synchronized (this) {
            // Synchronous calls pass false because they hold no async slot; removing an async call
            // frees a slot and may start a waiting call.
            calls.remove(call);
            if (promoteCalls) {
                this.promoteCalls();
            }

        }
    }
}
