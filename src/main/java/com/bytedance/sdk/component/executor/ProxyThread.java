/*
 * A Thread subclass that, when config flag 1 is set, starts through a WrappedThread built around
 * itself and routes interrupt and isInterrupted to that wrapper. If starting throws
 * OutOfMemoryError, it asks the manager to clean up executors. It then schedules a plain
 * Thread.start on the config's scheduled executor after the configured delay.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.threadpool.ThreadPoolManager;
import com.bytedance.sdk.component.thread.task.WrappedThread;

import java.util.concurrent.TimeUnit;

import app.text.crypto.strings.decoder.StringDecoder;

public class ProxyThread extends Thread {
    /**
     * Created on the first proxied start and reused afterwards. While it is null, interrupt and
     * isInterrupted act on this thread itself.
     */
    private WrappedThread proxy;

    public ProxyThread() {
        super();
    }

    public ProxyThread(Runnable runnable) {
        super(runnable);
    }

    public ProxyThread(String name) {
        super(name);
    }

    public ProxyThread(ThreadGroup group, Runnable runnable) {
        super(group, runnable);
    }

    public ProxyThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public ProxyThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    public ProxyThread(ThreadGroup group, Runnable runnable, String name) {
        super(group, runnable, name);
    }

    public ProxyThread(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
    }

    @Override
    public void interrupt() {
        if (proxy != null) {
            proxy.interrupt();
        } else {
            super.interrupt();
        }
    }

    @Override
    public boolean isInterrupted() {
        if (proxy != null) {
            return proxy.isInterrupted();
        }
        return super.isInterrupted();
    }


    /**
     * The flag is read on every call, so the start path is chosen at each start.
     */
    public boolean isProxyEnable() {
        return ThreadPoolConfig.INSTANCE.hasFlag(1);
    }

    /**
     * Being synchronized keeps two concurrent start calls from each creating a wrapper.
     */
    @Override
    public synchronized void start() {
        try {
            if (isProxyEnable()) {
                if (proxy == null) {
                    proxy = new WrappedThread(this);
                }
                proxy.start();
            } else {
                super.start();
            }
        } catch (OutOfMemoryError e) {
            ThreadPoolManager.INSTANCE.cleanupExecutors(StringDecoder.decode(new byte[]{}, 145));
            final ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;

            // The delayed retry always uses Thread.start directly, skipping the proxy path even
            // when the flag is set.
            config.getScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    ProxyThread.super.start();
                }
            }, config.getDelayMs(), TimeUnit.MILLISECONDS);
        }
    }
}
