/*
 * Hands out Android handler threads from a process-wide singleton, reusing pooled workers before
 * starting new ones. obtain asks the pool for an idle PoolWorker, gives it the new config and
 * renames its thread, and otherwise starts a fresh HandlerThread. release hands a worker back, or
 * quits it if the pool will not take it. A work handler and a timer handler are created through
 * obtain on first use, and quitWhenIdle stops a looper only once its queue has drained.
 */
package com.bytedance.sdk.component.thread.handler;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.MessageQueue;

import com.bytedance.sdk.component.utils.MessageHandler;
import com.strings.codec.runtime.StringCodec;

import app.text.crypto.strings.decoder.StringDecoder;

public class HandlerThreadPool {
    private Handler workHandler;
    private Handler timerHandler;

    private final ObjectPool<PoolWorker> pool = ObjectPool.create(2);

    private HandlerThreadPool() {
    }

    public static class SingletonHolder {
        private static final HandlerThreadPool INSTANCE = new HandlerThreadPool();

        public static HandlerThreadPool getInstance() {
            return INSTANCE;
        }
    }

    public static HandlerThreadPool getInstance() {
        return SingletonHolder.getInstance();
    }

    public Handler getWorkHandler() {
        // Double-checked locking on the class lock, so concurrent first calls create a single work
        // handler and later calls skip the lock.
        if (workHandler == null) {
            synchronized (HandlerThreadPool.class) {
                if (workHandler == null) {
                    workHandler = obtain(StringCodec.decode(new byte[]{}, 251));
                }
            }
        }

        return workHandler;
    }

    public Handler getTimerHandler() {
        if (timerHandler == null) {
            synchronized (HandlerThreadPool.class) {
                // Same locked lazy creation as getWorkHandler, held in its own field.
                if (timerHandler == null) {
                    timerHandler = obtain(StringDecoder.decode(new byte[]{}, 181));
                }
            }
        }
        return timerHandler;
    }

    // Quits the handler's looper once its queue is idle, otherwise checks again a second later.
    private void quitWhenIdle(final Handler handler, final Handler poster) {
        // Looper.getQueue exists only from API 23, so on older releases this does nothing and the
        // looper keeps running.
        if (Build.VERSION.SDK_INT >= 23) {
            MessageQueue queue = handler.getLooper().getQueue();
            if (queue.isIdle()) {
                handler.removeCallbacksAndMessages(null);
                handler.getLooper().quit();
            } else {
                // The retry is posted on poster, not on handler, so the check itself never keeps
                // handler's queue busy.
                poster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAndQuit(HandlerThreadPool.this, handler, poster);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Static entry point that lets the retry runnable call quitWhenIdle again on this instance.
     */
    public static void checkAndQuit(HandlerThreadPool threadPool, Handler handler, Handler poster) {
        threadPool.quitWhenIdle(handler, poster);
    }

    private PoolWorker createThread(MessageHandler.Config config, String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        // A HandlerThread has no looper until it is started, so it is started before it is
        // wrapped.
        handlerThread.start();
        return new PoolWorker(handlerThread, config);
    }

    public MessageHandler obtain(final MessageHandler.Config config, final String name) {
        PoolWorker poolWorker = pool.acquire();
        if (poolWorker != null) {
            // Reuse a pooled thread and rename it on its own looper.
            poolWorker.setConfig(config);
            // Posted rather than done here, so the name is set on the worker's own thread, which
            // is what Thread.currentThread returns inside the runnable.
            poolWorker.post(new Runnable() {
                @Override
                public void run() {
                    Thread thread = Thread.currentThread();
                    thread.setName(name);
                }
            });
        } else {
            poolWorker = createThread(config, name);
        }
        return poolWorker;
    }

    public MessageHandler obtain(String name) {
        return obtain(null, name);
    }

    public boolean release(MessageHandler handler) {
        if (handler instanceof PoolWorker) {
            PoolWorker poolWorker = (PoolWorker) handler;
            // True is returned whether the worker was pooled or quit; false only for handlers that
            // are not PoolWorker.
            if (!pool.release(poolWorker)) {
                poolWorker.quit();
            }
            return true;
        }
        return false;
    }
}
