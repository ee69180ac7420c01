/*
 * A thread pool that, when the shared config has monitoring on, lets its core threads time out
 * after a short keep-alive and registers itself with the shared manager. Each execute or submit
 * call, with monitoring on, retries a task on an idle executor the manager finds by this pool's
 * queue name if the pool throws OutOfMemoryError, and rethrows when none is found. Shutdown,
 * shutdownNow and finalize each unregister the pool. Thread factories are always wrapped with
 * priority 2, both at construction and when replaced later.
 */
package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.threadpool.ThreadPoolManager;
import com.bytedance.sdk.component.thread.task.PriorityThreadFactory;
import com.bytedance.sdk.component.thread.task.WrappedBlockingQueue;
import com.strings.codec.util.TextDecoder;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class FallbackThreadPool extends ProxyThreadPoolExecutor {

    public FallbackThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        // configureKeepAlive runs after super because it reads the keep-alive time of the pool
        // that super just built.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new WrappedBlockingQueue(workQueue), new PriorityThreadFactory(threadFactory, 2));
        configureKeepAlive();
    }

    public FallbackThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new WrappedBlockingQueue(workQueue), new PriorityThreadFactory(threadFactory, 2), rejectedExecutionHandler);
        configureKeepAlive();
    }

    /**
     * The manager may return null here; every caller then rethrows the original OutOfMemoryError.
     */
    private ExecutorService getFallbackService() {
        ThreadPoolManager threadPoolManager = ThreadPoolManager.INSTANCE;
        String queueName = threadPoolManager.getQueueName(getQueue());
        ExecutorService executor = threadPoolManager.findIdleExecutor(TextDecoder.decode(new byte[]{}, 98), queueName);
        return executor;
    }

    /**
     * Registration happens whenever monitoring is on, even if core threads already time out.
     * super.allowCoreThreadTimeOut is called directly because this class overrides that method
     * with a no-op. Any throwable from it is swallowed so construction still completes.
     */
    private void configureKeepAlive() {
        if (ThreadPoolConfig.INSTANCE.isMonitorEnabled()) {
            if (!allowsCoreThreadTimeOut()) {
                long timeValue = clampKeepAlive(20);
                setKeepAliveTime(timeValue, TimeUnit.SECONDS);
                try {
                    super.allowCoreThreadTimeOut(true);
                } catch (Throwable t) {
                }
            }
            ThreadPoolManager.INSTANCE.register(this);
        }
    }


    /**
     * The result is the smaller of the expected and current keep-alive, but never below 1 second.
     * For example, 60 s gives 20, 5 s gives 5, and 3 ms truncates to 0 seconds and becomes 1.
     */
    private long clampKeepAlive(long expected) {
        long timeoutSecond = getKeepAliveTime(TimeUnit.SECONDS);
        long timeValue = Math.min(expected, timeoutSecond);
        if (timeValue < 1) {
            timeValue = 1;
        }
        return timeValue;
    }

    // Core thread timeout is only set internally by configureKeepAlive()
    @Override
    public void allowCoreThreadTimeOut(boolean value) {
    }


    /**
     * The early return keeps a task that was handed to the fallback from also reaching the plain
     * super.execute below.
     */
    @Override
    public void execute(Runnable runnable) {
        if (ThreadPoolConfig.INSTANCE.isMonitorEnabled()) {
            try {
                super.execute(runnable);
            } catch (OutOfMemoryError e) {
                ExecutorService executor = getFallbackService();
                if (executor != null) {
                    executor.execute(runnable);
                } else {
                    throw e;
                }
            }
            return;
        }
        super.execute(runnable);
    }


    /**
     * When the pool is garbage-collected, it is shut down and removed from the manager.
     */
    @Override
    public void finalize() {
        super.finalize();
        shutdown();
        ThreadPoolManager.INSTANCE.unregister(this);
    }

    /**
     * Same fallback pattern as execute, but the Future comes from whichever executor accepted the
     * callable.
     */
    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        if (ThreadPoolConfig.INSTANCE.isMonitorEnabled()) {
            try {
                return super.submit(callable);
            } catch (OutOfMemoryError e) {
                ExecutorService executor = getFallbackService();
                if (executor != null) {
                    return executor.submit(callable);
                } else {
                    throw e;
                }
            }
        }
        return super.submit(callable);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        if (ThreadPoolConfig.INSTANCE.isMonitorEnabled()) {
            try {
                Future<?> future = super.submit(runnable);
                return future;
            } catch (OutOfMemoryError e) {
                ExecutorService executor = getFallbackService();
                if (executor != null) {
                    Future<?> future = executor.submit(runnable);
                    return future;
                } else {
                    throw e;
                }
            }
        }
        return super.submit(runnable);
    }

    /**
     * The result value t is passed unchanged to the fallback, so the Future yields the same value
     * on either path.
     */
    @Override
    public <T> Future<T> submit(Runnable runnable, T t) {
        if (ThreadPoolConfig.INSTANCE.isMonitorEnabled()) {
            try {
                return super.submit(runnable, t);
            } catch (OutOfMemoryError e) {
                ExecutorService executor = getFallbackService();
                if (executor != null) {
                    return executor.submit(runnable, t);
                } else {
                    throw e;
                }
            }
        }
        return super.submit(runnable, t);
    }

    /**
     * Re-wrapping keeps threads created after this call at the same priority as those from the
     * constructors.
     */
    @Override
    public void setThreadFactory(ThreadFactory factory) {
        super.setThreadFactory(new PriorityThreadFactory(factory, 2));
    }

    /**
     * shutdownNow unregisters before stopping, while shutdown unregisters after. Either way the
     * manager no longer holds the pool once the call returns.
     */
    @Override
    public List shutdownNow() {
        ThreadPoolManager.INSTANCE.unregister(this);
        return super.shutdownNow();
    }

    @Override
    public void shutdown() {
        super.shutdown();
        ThreadPoolManager.INSTANCE.unregister(this);
    }


}
