/*
 * Holds process-wide thread pool settings in one shared instance and lazily builds three executors
 * from them: a cached normal pool, a priority pool backed by a PriorityBlockingQueue, and a
 * single-thread scheduler. Each executor getter uses double-checked locking on the instance with
 * volatile fields. Setters for pool sizes and keep-alive push the new values into the live pools,
 * creating them if needed. Setters that replace an executor retire the old one through a delayed
 * or graceful shutdown. getExecutor picks the normal or priority pool by a flag.
 */
package com.bytedance.sdk.component.threadpool;

import codec.strings.runtime.cipher.impl.StringCipher;
import com.codec.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.executor.ThreadConstants;
import com.bytedance.sdk.component.threadpool2.AdjustableThreadPool;
import com.bytedance.sdk.component.threadpool2.CachedThreadPool;
import com.bytedance.sdk.component.thread.task.MonitorListener;
import com.bytedance.sdk.component.thread.task.TaskScheduler;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolConfig {
    public static final int CPU_COUNT = TaskExecutor.CPU_COUNT;
    /**
     * Declared after CPU_COUNT because the private constructor reads CPU_COUNT during static
     * initialization; with the order swapped it could still see zero.
     */
    public static final ThreadPoolConfig INSTANCE = new ThreadPoolConfig();
    public volatile boolean monitorEnabled = true;
    private boolean debug;
    private volatile ThreadPoolExecutor normalExecutor;
    private volatile ThreadPoolExecutor priorityExecutor;
    private volatile ScheduledExecutorService scheduledExecutor;
    private volatile boolean preferNormalPool;
    private int flags;
    private MonitorListener listener;
    private long keepAliveMs = 5000L;
    private long priorityKeepAliveMs = 20000L;
    private volatile boolean coreTimeoutEnabled = true;
    private boolean traceEnabled = true;
    private long delayMs = 100L;
    private long pollIntervalMs = 50L;
    private long cleanupDelayMs = 1000L;
    private long idleTimeoutMs = 3000L;
    private boolean shutdownOnIdle = false;
    private volatile boolean asyncEnabled = true;
    private volatile boolean initialized;
    private volatile boolean closed;
    private boolean statsEnabled = true;
    private boolean guardEnabled = true;
    private TaskScheduler taskScheduler;
    private volatile boolean adaptiveEnabled = true;
    private volatile boolean allowCoreTimeOut = true;
    private int corePoolSize;
    private int maxPoolSize;

    private ThreadPoolConfig() {
        // Core size is the CPU count capped at 4, e.g. 8 CPUs give 4 and 2 CPUs give 2; the
        // maximum starts at 50. Both apply to pools built later.
        corePoolSize = Math.min(CPU_COUNT, 4);
        maxPoolSize = 50;
    }

    /**
     * Static accessor that the scheduler's thread factory reads to choose a thread name from the
     * debug flag each time a thread is created.
     */
    public static boolean isDebugOf(ThreadPoolConfig config) {
        return config.debug;
    }

    public ThreadPoolExecutor getNormalExecutor() {
        // The volatile field lets later callers skip the lock, and the second check inside it
        // stops two racing first callers from building two pools.
        if (normalExecutor == null) {
            synchronized (this) {
                if (normalExecutor == null) {
                    normalExecutor = new CachedThreadPool(corePoolSize,
                            maxPoolSize,
                            keepAliveMs, TimeUnit.MILLISECONDS,
                            new NamedThreadFactory(Thread.MAX_PRIORITY, StringCipher.decode(new byte[]{}, 148)) {
                                // Makes a plain Thread instead of the factory's default thread
                                // class, while naming and priority still come from
                                // NamedThreadFactory; MAX_PRIORITY is 10, so the clamp leaves it
                                // unchanged.
                                @Override
                                public Thread createThread(ThreadGroup g, Runnable r, String name) {
                                    return new Thread(g, r, name);
                                }
                            });
                    // Applied only if the flag is on at creation. The standard ThreadPoolExecutor
                    // throws for core timeout with a non-positive keep-alive, and any such failure
                    // is ignored so the pool is still returned.
                    if (allowCoreTimeOut) {
                        try {
                            normalExecutor.allowCoreThreadTimeOut(true);
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
        }
        return normalExecutor;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public boolean isClosed() {
        return closed;
    }

    public long getPollIntervalMs() {
        return pollIntervalMs;
    }

    public MonitorListener getListener() {
        return listener;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (this) {
                if (scheduledExecutor == null) {
                    // One core thread runs every scheduled task, so a long task delays the others;
                    // rejected tasks go to the shared REJECTION_HANDLER.
                    scheduledExecutor = new ScheduledThreadPoolExecutor(1,
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(Runnable r) {
                                    return new Thread(r, isDebugOf(ThreadPoolConfig.this) ? StringDecoder.decode(new byte[]{}, 255) :
                                            StringDecoder.decode(new byte[]{}, 220));
                                }
                            }, ThreadConstants.REJECTION_HANDLER);
                }
            }
        }
        return scheduledExecutor;
    }

    public ThreadPoolExecutor getExecutor() {
        // Routes to the normal pool only when preferNormalPool is set, otherwise to the priority
        // pool; either getter creates its pool on first use.
        if (preferNormalPool) {
            return getNormalExecutor();
        }
        return getPriorityExecutor();
    }

    public boolean isAdaptiveEnabled() {
        return adaptiveEnabled && TaskExecutor.isEnabled();
    }

    public long getDelayMs() {
        return delayMs;
    }

    public boolean hasFlag(int f) {
        // True only when every bit of f is set: with flags 6 (binary 110), f 4 gives true and f 5
        // gives false; f 0 always gives true.
        return (flags & f) == f;
    }

    public boolean isShutdownOnIdle() {
        return shutdownOnIdle;
    }

    public long getIdleTimeoutMs() {
        return idleTimeoutMs;
    }

    public TaskScheduler getTaskScheduler() {
        if (taskScheduler == null) {
            taskScheduler = new TaskScheduler();
        }
        return taskScheduler;
    }

    public ThreadPoolExecutor getPriorityExecutor() {
        if (priorityExecutor == null) {
            synchronized (this) {
                if (priorityExecutor == null) {
                    // Uses its own keep-alive, priorityKeepAliveMs, and skips the core-timeout
                    // step the normal pool gets; the queue has no comparator, so queued tasks are
                    // ordered by their natural ordering.
                    priorityExecutor = new AdjustableThreadPool(corePoolSize,
                            maxPoolSize,
                            priorityKeepAliveMs, TimeUnit.MILLISECONDS,
                            new PriorityBlockingQueue<>(), new NamedThreadFactory(Thread.MAX_PRIORITY, StringCipher.decode(new byte[]{}, 238)) {
                                @Override
                                public Thread createThread(ThreadGroup g, Runnable r, String name) {
                                    return new Thread(g, r, name);
                                }
                            });
                }
            }
        }
        return priorityExecutor;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public long getCleanupDelayMs() {
        return cleanupDelayMs;
    }

    public void setPreferNormalPool(boolean prefer) {
        preferNormalPool = prefer;
    }

    public void setAllowCoreTimeOut(boolean allow) {
        // Ignored once closed; otherwise the live normal pool is updated and the flag is kept for
        // a normal pool created later. The priority pool is not touched.
        if (closed) return;
        if (normalExecutor != null) {
            normalExecutor.allowCoreThreadTimeOut(allow);
        }
        allowCoreTimeOut = allow;
    }

    public void setMonitorEnabled(boolean enabled) {
        monitorEnabled = enabled;
    }

    public void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setCoreTimeoutEnabled(boolean enabled) {
        coreTimeoutEnabled = enabled;
    }

    public void setCorePoolSize2(int size) {
        // The field is set before the pools are fetched, so a pool created by these calls already
        // starts with the new size; both pools are created if missing.
        corePoolSize = size;
        getPriorityExecutor().setCorePoolSize(corePoolSize);
        getNormalExecutor().setCorePoolSize(corePoolSize);
    }

    public void setMaxPoolSize(int size) {
        // Same order as the core setter; the standard ThreadPoolExecutor rejects a maximum below
        // the core size.
        maxPoolSize = size;
        getPriorityExecutor().setMaximumPoolSize(maxPoolSize);
        getNormalExecutor().setMaximumPoolSize(maxPoolSize);
    }

    public void setStatsEnabled(boolean enabled) {
        statsEnabled = enabled;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public void setPriorityExecutor(ThreadPoolExecutor executor) {
        // A null argument keeps the current pool. The previous pool must be an
        // AdjustableThreadPool for the cast; its scheduled work is cancelled and a task on the new
        // pool retires it, running its queued tasks first.
        if (executor == null) return;
        final ThreadPoolExecutor prev = priorityExecutor;
        priorityExecutor = executor;
        if (prev != null && prev != executor) {
            ((AdjustableThreadPool)prev).cancelScheduled();
            ThreadPoolUtils.shutdownAfter(executor, prev);
        }
    }

    public void setClosed(boolean enabled) {
        if (enabled) {
            // Core timeout is switched off before closed is set, because setAllowCoreTimeOut
            // returns early once closed is true.
            setAllowCoreTimeOut(false);
            TaskExecutor.setEnabled(false);
        }
        closed = enabled;
    }

    public void setTraceEnabled(boolean enabled) {
        traceEnabled = enabled;
    }

    public void setListener(MonitorListener listener) {
        this.listener = listener;
    }

    public void setIdleTimeoutMs(long ms) {
        idleTimeoutMs = ms;
    }

    public void setCleanupDelayMs(long ms) {
        cleanupDelayMs = ms;
    }

    public void setNormalExecutor(ThreadPoolExecutor executor) {
        if (executor == null) return;
        final ThreadPoolExecutor prev = normalExecutor;
        normalExecutor = executor;
        if (prev != null && prev != executor) {
            ThreadPoolUtils.shutdownAfter(executor, prev);
        }
    }

    public void setShutdownOnIdle(boolean enabled) {
        shutdownOnIdle = enabled;
    }

    public void setPollIntervalMs(long ms) {
        pollIntervalMs = ms;
    }

    public void setScheduledExecutor(ScheduledExecutorService executor) {
        if (executor == null) return;
        final ScheduledExecutorService prev = scheduledExecutor;
        scheduledExecutor = executor;
        if (prev != null && prev != executor) {
            // Shut the replaced scheduler down after a delay on the new one
            scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Stops the old scheduler taking new tasks; a failure here is only logged.
                        prev.shutdown();
                    } catch (Exception e) {
                        Logger2.warn(StringCipher.decode(new byte[]{}, 186), e);
                    }
                }
            }, 5000L, TimeUnit.MILLISECONDS);
        }
    }

    public void setKeepAliveMs(long keepAliveMs) {
        this.keepAliveMs = keepAliveMs;
        // Creates the normal pool if needed and changes only its keep-alive; the priority pool
        // keeps priorityKeepAliveMs.
        getNormalExecutor().setKeepAliveTime(keepAliveMs, TimeUnit.MILLISECONDS);
    }
}
