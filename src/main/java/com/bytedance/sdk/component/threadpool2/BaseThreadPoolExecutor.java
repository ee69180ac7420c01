/*
 * An abstract ThreadPoolExecutor base that wraps every task in a PriorityTask, records its start
 * and tags it with the subclass's getPriority value before dispatch. When the config is closed and
 * no core thread is free, the task goes to the config's scheduled executor with state 3 instead.
 * OutOfMemoryError during dispatch or setCorePoolSize is passed to handleOutOfMemory, which
 * subclasses override along with getPriority and isSaturated.
 */
package com.bytedance.sdk.component.threadpool2;

import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.executor.ProxyThreadPoolExecutor;
import com.bytedance.sdk.component.thread.task.PriorityTask;
import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.util.TextDecoder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.text.crypto.strings.decoder.StringDecoder;

public abstract class BaseThreadPoolExecutor extends ThreadPoolExecutor {
    public BaseThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        // Without an explicit handler, rejections use ProxyThreadPoolExecutor's shared default
        // handler.
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, ProxyThreadPoolExecutor.DEFAULT_REJECTED_HANDLER);
    }

    public BaseThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, rejectedExecutionHandler);
    }

    public int getPriority() {
        return 0;
    }

    public boolean isSaturated() {
        return false;
    }

    /**
     * The base version only sets the debug flag and swallows the error. Subclasses call it first
     * and then decide whether to rethrow.
     */
    public void handleOutOfMemory(Runnable runnable, OutOfMemoryError error) {
        PriorityTask.debugEnabled = true;
    }

    private void executeInternal(Runnable runnable) {
        try {
            PriorityTask priorityTask;
            // A task that is already a PriorityTask keeps its own instance, so its existing state
            // is updated rather than wrapped again.
            if (runnable instanceof PriorityTask) {
                priorityTask = (PriorityTask) runnable;
            } else {
                priorityTask = new PriorityTask(runnable);
            }
            priorityTask.markStart();

            ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
            // When closed and the pool has no free core thread, hand the task to the scheduled executor
            if (config.isClosed() && !(getCorePoolSize() > getActiveCount() && getQueue().size() <= 0)) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 85),
                        TextDecoder.decode(new byte[]{}, 128).concat(String.valueOf(runnable)));
                priorityTask.setState(3);
                config.getScheduledExecutor().submit(priorityTask);
            } else {
                priorityTask.setState(getPriority());
                super.execute(priorityTask);
            }
        } catch (OutOfMemoryError e) {
            // Shrinking is turned off only when stats are enabled, before the subclass handler
            // runs.
            if (ThreadPoolConfig.INSTANCE.isStatsEnabled()) {
                TaskExecutor.setShrinkEnabled(false);
            }

            // The handler receives the caller's original runnable, not the PriorityTask wrapper,
            // so anything it re-queues is unwrapped.
            handleOutOfMemory(runnable, e);
        }
    }

    @Override
    public void execute(Runnable command) {
        executeInternal(command);
    }

    /**
     * Exceptions such as a rejected size are logged and ignored, leaving the core size unchanged.
     * OutOfMemoryError from starting threads goes to handleOutOfMemory with a null task.
     */
    @Override
    public void setCorePoolSize(int corePoolSize) {
        try {
            super.setCorePoolSize(corePoolSize);
        } catch (Exception e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 151), e.getMessage());
        } catch (OutOfMemoryError e) {
            handleOutOfMemory(null, e);
        }

    }
}
