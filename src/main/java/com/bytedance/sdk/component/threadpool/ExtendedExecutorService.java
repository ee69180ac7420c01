/*
 * Declares the public methods of ThreadPoolExecutor together with ExecutorService's three submit
 * forms, so a pool written separately can be driven through the same calls. execute comes from
 * Executor, its only supertype. Nothing here enforces an order of calls. Under
 * ThreadPoolExecutor's contract, shutdown stops new tasks while queued ones still run,
 * awaitTermination then blocks until the pool ends or the timeout passes, and shutdownNow also
 * returns the tasks that never started.
 */
package com.bytedance.sdk.component.threadpool;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** The members of a ThreadPoolExecutor, for pools that are written apart from it. */
public interface ExtendedExecutorService extends Executor {
    void allowCoreThreadTimeOut(boolean value);

    boolean allowsCoreThreadTimeOut();

    boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;

    int getActiveCount();

    int getCorePoolSize();

    long getCompletedTaskCount();

    int getLargestPoolSize();

    long getKeepAliveTime(TimeUnit unit);

    int getMaximumPoolSize();

    int getPoolSize();

    BlockingQueue<Runnable> getQueue();

    RejectedExecutionHandler getRejectedExecutionHandler();

    long getTaskCount();

    ThreadFactory getThreadFactory();

    boolean isShutdown();

    boolean isTerminated();

    /**
     * In ThreadPoolExecutor, true between shutdown and full termination.
     */
    boolean isTerminating();

    void purge();

    boolean remove(Runnable task);

    void setKeepAliveTime(long time, TimeUnit unit);

    void setMaximumPoolSize(int max);

    void setRejectedExecutionHandler(RejectedExecutionHandler handler);

    void setThreadFactory(ThreadFactory threadFactory);

    void shutdown();

    void setCorePoolSize(int corePoolSize);

    int prestartAllCoreThreads();

    boolean prestartCoreThread();

    List<Runnable> shutdownNow();

    Future<?> submit(Runnable task);

    <T> Future<T> submit(Callable<T> task);

    <T> Future<T> submit(Runnable task, T result);
}
