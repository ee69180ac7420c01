/*
 * Creates pool threads through a delegate factory and wraps each one in a WrappedThread when
 * ThreadPoolConfig has the flag for this factory's type.
 */
package com.bytedance.sdk.component.thread.task;

import com.bytedance.sdk.component.threadpool.NamedThreadFactory;
import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;

import java.util.concurrent.ThreadFactory;

import app.text.crypto.strings.decoder.StringDecoder;

public class PriorityThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate;
    private final int type;

    public PriorityThreadFactory(ThreadFactory delegate, int type) {
        // A null delegate is replaced by a NamedThreadFactory.
        if (delegate == null) {
            delegate = new NamedThreadFactory(StringDecoder.decode(new byte[]{}, 211));
        }
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        // The flag is read on each call, so a change affects only threads created afterwards.
        if (shouldWrap()) {
            return new WrappedThread(thread);
        }
        return thread;
    }

    public boolean shouldWrap() {
        return ThreadPoolConfig.INSTANCE.hasFlag(type);
    }

    public final String getDelegateName() {
        return this.delegate.getClass().getName();
    }

}
