/*
 * A priority-1 pool with a direct-handoff SynchronousQueue, so tasks never wait in its own queue.
 * execute first passes tasks to the shared priority executor when AdjustableThreadPool reports
 * idle capacity there. When this pool is saturated it forwards them there too, and otherwise runs
 * them itself. After each task, a worker may drain the priority executor's queue by running those
 * tasks inline. ForwardedTask wrappers mark tasks that were routed this way.
 */
package com.bytedance.sdk.component.threadpool2;

import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.thread.task.PriorityTask;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.strings.decoder.StringDecoder;

public class CachedThreadPool extends BaseThreadPoolExecutor {
    /**
     * Counts worker threads currently draining in afterExecute, which limits how many drain at
     * once.
     */
    private AtomicInteger runningCount = new AtomicInteger(0);

    public CachedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                            ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new SynchronousQueue(), threadFactory);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean isSaturated() {
        // With a SynchronousQueue there is nowhere to hold extra tasks, so reaching the maximum
        // thread count means new tasks cannot start here.
        return getActiveCount() >= getMaximumPoolSize();
    }

    @Override
    public void handleOutOfMemory(Runnable runnable, OutOfMemoryError error) {
        // The task is redirected to the priority executor, marked not countable or wrapped as a
        // ForwardedTask, and the error is not rethrown. A null task from setCorePoolSize only
        // turns off core-thread timeout.
        super.handleOutOfMemory(runnable, error);

        if (runnable != null) {
            if (runnable instanceof PriorityTask) {
                PriorityTask task = (PriorityTask) runnable;
                task.setCountable(false);
            } else {
                runnable = new ForwardedTask(runnable);
            }

            ThreadPoolConfig.INSTANCE.getPriorityExecutor().execute(runnable);
        }
        try {
            allowCoreThreadTimeOut(false);
        } catch (Exception e) {
            Logger2.w(StringDecoder.decode(new byte[]{}, 158), e);
        }
    }

    /**
     * 如果执行完成有空闲容量，调度其他的异步任务执行
     */
    @Override
    public void afterExecute(Runnable runnable, Throwable throwable) {
        // Draining requires queued work and fewer drainers than the larger of core size and a
        // quarter of the maximum. The loop then runs while active threads stay below half the
        // maximum and the pool is running. For example, core 0 and max 20 allows 5 drainers, each
        // running while fewer than 10 threads are active.
        super.afterExecute(runnable, throwable);
        ThreadPoolExecutor priorityExecutor = ThreadPoolConfig.INSTANCE.getPriorityExecutor();
        BlockingQueue queue = priorityExecutor.getQueue();
        if (queue.size() == 0) {
            return;
        }

        int maximumPoolSize = getMaximumPoolSize();
        if (runningCount.get() >= Math.max(getCorePoolSize(), maximumPoolSize / 4)) {
            return;
        }

        try {
            runningCount.getAndIncrement();
            for (int activeCount = getActiveCount(); activeCount < maximumPoolSize / 2
                    && !isShutdown() && !isTerminated() && !isTerminating();
                 activeCount = getActiveCount()) {
                Runnable next = (Runnable) queue.poll();
                if (next == null) {
                    break;
                }
                if (next instanceof PriorityTask) {
                    PriorityTask priorityTask = (PriorityTask) next;
                    priorityTask.setState(getPriority());
                    priorityTask.markStart();
                }
                // The task runs on this worker thread, which stays busy until the queue empties or
                // a limit is hit. The finally block still decrements the count if a task throws.
                next.run();
            }
        } finally {
            runningCount.getAndDecrement();
        }
    }

    /**
     * 尝试使用priority线程池执行
     */
    private boolean executeInternal(Runnable runnable) {
        // Returns true only when the task was handed to the priority executor. A disabled
        // PriorityTask stays in this pool. The shared task count is raised before dispatch, which
        // feeds later hasIdleCapacity checks.
        if (!AdjustableThreadPool.hasIdleCapacity()) {
            return false;
        }

        PriorityTask priorityTask;
        if (runnable instanceof PriorityTask) {
            priorityTask = (PriorityTask) runnable;
            if (!priorityTask.isEnabled()) {
                return false;
            }
        } else {
            priorityTask = new ForwardedTask(runnable);
        }

        PriorityTask.taskCount.incrementAndGet();
        priorityTask.setCountable(false);
        ThreadPoolConfig.INSTANCE.getPriorityExecutor().execute(priorityTask);
        return true;
    }

    @Override
    public void execute(Runnable runnable) {
        // Tasks that were already forwarded skip the routing checks below and go straight to base
        // dispatch.
        if (runnable instanceof ForwardedTask) {
            super.execute(runnable);
            return;
        }

        // 如果可以执行则到这里就结束了
        if (executeInternal(runnable)) {
            return;
        }

        // 如果任务已经达到最大值，则交给优先级任务处理
        if (isSaturated()) {
            // Unlike executeInternal, this path does not raise the shared task count.
            if (runnable instanceof PriorityTask) {
                PriorityTask task = (PriorityTask) runnable;
                task.setCountable(false);
            } else {
                runnable = new ForwardedTask(runnable);
            }
            ThreadPoolConfig.INSTANCE.getPriorityExecutor().execute(runnable);
            return;
        }

        // The task is not forwarded and not saturated, so this pool runs it.
        super.execute(runnable);
    }
}
