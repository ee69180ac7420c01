/*
 * A priority-2 pool whose core size moves with demand while TaskExecutor's adjust flag is on.
 * execute grows the core size when the queue backs up, and afterExecute returns it to the
 * configured size once the queue drains. The static hasIdleCapacity check on the shared priority
 * executor is what CachedThreadPool uses to decide whether to hand tasks off. On OutOfMemoryError
 * the task is put straight into the queue, and the error is rethrown only if that fails.
 */
package com.bytedance.sdk.component.threadpool2;

import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.thread.task.PriorityTask;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.text.crypto.strings.decoder.StringDecoder;

public class AdjustableThreadPool extends BaseThreadPoolExecutor {
    private ScheduledFuture<?> scheduledFuture;

    public AdjustableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public int getPriority() {
        return 2;
    }

    /**
     * Saturated when more than twice the core size is queued. For example, with 4 core threads
     * that means more than 8 queued tasks.
     */
    @Override
    public boolean isSaturated() {
        BlockingQueue queue = getQueue();
        return queue != null && queue.size() > getCorePoolSize() * 2;
    }

    /**
     * 运行完毕，队列已空，调整核心线程数
     */
    private void adjustCorePoolSize() {
        // The core size is reset only when it differs from the configured value and nothing is
        // queued. For example, a pool grown to 8 with a configured 4 returns to 4 once its queue
        // is empty.
        BlockingQueue<Runnable> queue = getQueue();
        int poolSize = ThreadPoolConfig.INSTANCE.getCorePoolSize();
        if (getCorePoolSize() == poolSize || queue == null) {
            return;
        }

        boolean adjust = queue != null && queue.size() == 0;
        if (adjust) {
            setCorePoolSize(poolSize);
        }
    }

    /**
     * 是否有空闲容量
     */
    public static boolean hasIdleCapacity() {
        // Idle capacity needs an empty queue, a running pool, active threads below core minus 1,
        // and the shared task count below half the core size. For example, with 6 core threads it
        // allows at most 4 active and 2 counted tasks.
        ThreadPoolExecutor priorityExecutor = ThreadPoolConfig.INSTANCE.getPriorityExecutor();
        BlockingQueue queue = priorityExecutor.getQueue();
        if (queue.size() != 0) {
            return false;
        }

        if (priorityExecutor.isShutdown() || priorityExecutor.isTerminated()) {
            return false;
        }

        int activeCount = priorityExecutor.getActiveCount();
        int corePoolSize = priorityExecutor.getCorePoolSize();
        return activeCount < (corePoolSize - 1) && PriorityTask.taskCount.get() < (corePoolSize / 2);
    }

    /**
     * Grows only when at least twice the core size is queued, by up to 4 and capped at
     * TaskExecutor.maxCorePoolSize. For example, core 4, cap 10 and 8 queued gives core 8. A
     * failure is logged and reported as false.
     */
    private boolean expandCorePool() {
        BlockingQueue queue = getQueue();
        int corePoolSize = getCorePoolSize();
        int maxCorePoolSize = Math.min(corePoolSize + 4, TaskExecutor.maxCorePoolSize);
        if (corePoolSize < maxCorePoolSize && queue != null && queue.size() >= corePoolSize * 2) {
            try {
                setCorePoolSize(maxCorePoolSize);
                return true;
            } catch (Exception e) {
                Logger2.e(StringDecoder.decode(new byte[]{}, 196), e.getMessage());
            }
        }

        return false;
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);

        if (TaskExecutor.isAdjustEnabled()) {
            adjustCorePoolSize();
        }
    }

    @Override
    public void execute(Runnable runnable) {
        // Growing before dispatch lets ThreadPoolExecutor start a new core thread for this task
        // instead of queuing it.
        if (TaskExecutor.isAdjustEnabled()) {
            expandCorePool();
        }

        super.execute(runnable);
    }

    /**
     * Cancels with interruption if a future is set; it does nothing when the field is null.
     */
    public void cancelScheduled() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
    }

    @Override
    public void handleOutOfMemory(Runnable runnable, OutOfMemoryError error) {
        super.handleOutOfMemory(runnable, error);

        boolean success = false;
        try {
            if (runnable == null) {
                success = true;
                TaskExecutor.setShrinkEnabled(false);
            } else {
                success = getQueue().offer(runnable);
            }
            allowCoreThreadTimeOut(false);
        } catch (Throwable t) {
        }

        if (!success) {
            throw error;
        }
    }
}
