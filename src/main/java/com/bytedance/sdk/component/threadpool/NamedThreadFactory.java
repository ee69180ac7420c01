/*
 * Builds pool threads, naming each from a prefix fixed in the constructor plus a counter that
 * starts at 1, placing them in a group made for this factory, forcing them non-daemon and giving
 * them a priority clamped to 1..10. newThread calls the overridable createThread, so subclasses
 * choose the Thread class while naming and priority stay here.
 */
package com.bytedance.sdk.component.threadpool;

import codec.strings.runtime.cipher.impl.StringCipher;
import com.codec.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.executor.ProxyThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber;
    public final String namePrefix;
    private int priority;
    private final ThreadGroup group;

    /**
     * Uses priority 5 when a caller gives only the pool name.
     */
    public NamedThreadFactory(String threadNamePrefix) {
        this(5, threadNamePrefix);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = createThread(group, r, namePrefix + StringDecoder.decode(new byte[]{}, 224) + threadNumber.getAndIncrement());
        if (t.isDaemon()) t.setDaemon(false);
        // Clamp the stored priority into the valid thread priority range
        if (priority > 10) {
            // The clamp writes back to the field, so later threads reuse the fixed value; e.g. 12
            // becomes 10, and 0 or -3 becomes 1.
            priority = 10;
        } else if (priority <= 0) {
            priority = 1;
        }
        t.setPriority(priority);
        return t;
    }

    public Thread createThread(ThreadGroup group, Runnable r, String name) {
        return new ProxyThread(group, r, name);
    }

    public NamedThreadFactory(int priority, String poolName) {
        threadNumber = new AtomicInteger(1);
        this.priority = priority;
        group = new ThreadGroup(new StringBuilder(StringCipher.decode(new byte[]{}, 125)).append(poolName).toString());
        namePrefix = new StringBuilder(StringDecoder.decode(new byte[]{}, 196)).append(ThreadPoolConfig.INSTANCE.isDebugEnabled() ? StringDecoder.decode(new byte[]{}, 8) : "").append(poolName).toString();
    }
}
