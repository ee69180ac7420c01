/*
 * Runs submitted tasks on a shared executor taken from ThreadPoolConfig, while applying
 * ThreadPoolExecutor-style sizing, queueing, rejection and shutdown rules. The ctl integer packs a
 * run state into its top three bits and a count of held worker slots into its low 29 bits. enqueue
 * and addWorker raise that count when a task is handed to the shared executor, and processQueue
 * then runs queued tasks inline on that slot before giving it back. shutdown and shutdownNow
 * advance the state, and tryTerminate moves it to the final state once no slots are held, which
 * wakes awaitTermination.
 */
package com.bytedance.sdk.component.thread.task;

import com.bytedance.sdk.component.threadpool.ExtendedExecutorService;
import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.threadpool2.AdjustableThreadPool;
import com.obfuscation.strings.decode.StringDecoder;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ExpandableThreadPool implements ExtendedExecutorService {
    /**
     * ctl 字段说明（高 3 位存 run 状态，低 29 位存 worker 数）
     */
    private final AtomicInteger ctl = new AtomicInteger(packState(-536870912, 0));
    /**
     * Held while the run state advances, while largestPoolSize is updated and while anyone waits
     * on or signals termination.
     */
    private final ReentrantLock mainLock = new ReentrantLock();
    private final Condition termination = mainLock.newCondition();
    private final BlockingQueue<Runnable> workQueue;
    private volatile int corePoolSize;
    private volatile int maximumPoolSize;
    /**
     * Handed to the rejection handler, because RejectedExecutionHandler.rejectedExecution expects
     * a ThreadPoolExecutor.
     */
    private final ThreadPoolExecutor parent;
    private volatile long keepAliveNanos;
    private volatile ThreadFactory threadFactory;
    private volatile RejectedExecutionHandler handler;
    private int largestPoolSize;
    private boolean allowCoreThreadTimeOut;
    /**
     * Filled lazily by getExecutor; every task handed out by addWorker and processQueue runs on
     * it.
     */
    private ThreadPoolExecutor executor;

    public ExpandableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler, ThreadPoolExecutor parent) {
        // Uses the same limits as ThreadPoolExecutor: core may be 0, but maximum must be positive
        // and not below core.
        if (corePoolSize < 0 || maximumPoolSize <= 0 || maximumPoolSize < corePoolSize || keepAliveTime < 0L) {
            throw new IllegalArgumentException();
        }
        if (workQueue == null || threadFactory == null || handler == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.workQueue = workQueue;
        this.keepAliveNanos = unit.toNanos(keepAliveTime);
        this.threadFactory = threadFactory;
        this.handler = handler;
        this.parent = parent;
    }

    @Override
    public void allowCoreThreadTimeOut(boolean value) {
        this.allowCoreThreadTimeOut = true;
    }

    @Override
    public boolean allowsCoreThreadTimeOut() {
        return this.allowCoreThreadTimeOut;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        try {
            while (!reachedState(this.ctl.get(), 1610612736)) {
                if (nanos <= 0L) {
                    return false;
                }

                // awaitNanos returns the time left, so early wakeups keep shrinking the budget
                // until it reaches zero and the method returns false.
                nanos = this.termination.awaitNanos(nanos);
            }

            return true;
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public void execute(Runnable command) {
        // A null command is dropped silently rather than throwing.
        if (command == null) {
            return;
        }

        PriorityTask priorityTask;
        // A task that is already a PriorityTask is rebound to this pool, and any other runnable is
        // wrapped, so the queue only ever receives PriorityTask objects from this path.
        if (command instanceof PriorityTask) {
            priorityTask = (PriorityTask) command;
            priorityTask.setListener(this);
        } else {
            priorityTask = new PriorityTask(command, this);
        }

        enqueue(priorityTask);
    }

    @Override
    public void finalize() {
        this.shutdown();
    }

    @Override
    public int getActiveCount() {
        return workerCountOf(this.ctl.get());
    }

    @Override
    public int getCorePoolSize() {
        return this.corePoolSize;
    }

    @Override
    public long getCompletedTaskCount() {
        return 0L;
    }

    @Override
    public int getLargestPoolSize() {
        return 0;
    }

    @Override
    public long getKeepAliveTime(TimeUnit unit) {
        return unit.convert(this.keepAliveNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public int getMaximumPoolSize() {
        return this.maximumPoolSize;
    }

    @Override
    public int getPoolSize() {
        // Reports 0 once termination has reached the 1073741824 step or later, even if ctl still
        // holds a count.
        return reachedState(this.ctl.get(), 1073741824) ? 0 : workerCountOf(this.ctl.get());
    }

    @Override
    public BlockingQueue<Runnable> getQueue() {
        return this.workQueue;
    }

    @Override
    public RejectedExecutionHandler getRejectedExecutionHandler() {
        return this.handler;
    }

    @Override
    public long getTaskCount() {
        return 0L;
    }

    @Override
    public ThreadFactory getThreadFactory() {
        return this.threadFactory;
    }

    @Override
    public boolean isShutdown() {
        return !isRunning(this.ctl.get());
    }

    @Override
    public boolean isTerminated() {
        return reachedState(this.ctl.get(), 1610612736);
    }

    @Override
    public boolean isTerminating() {
        int c = this.ctl.get();
        // True from shutdown until the final state. For example, a value of 0 is not negative and
        // is below 1610612736.
        return !isRunning(c) && isBelow(c, 1610612736);
    }

    @Override
    public void purge() {
        BlockingQueue<Runnable> q = this.workQueue;

        try {
            // Some queue iterators throw ConcurrentModificationException under concurrent change;
            // in that case the catch block retries over an array snapshot.
            Iterator<Runnable> it = q.iterator();

            while (it.hasNext()) {
                Runnable r = it.next();
                if (r instanceof Future) {
                    Future<?> c = (Future<?>) r;
                    if (c.isCancelled()) {
                        it.remove();
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            for (Object r : q.toArray()) {
                if (r instanceof Future) {
                    Future<?> c = (Future<?>) r;
                    if (c.isCancelled()) {
                        q.remove(r);
                    }
                }
            }
        }

        // Removing entries can empty the queue of a shut-down pool, which may let it terminate.
        this.tryTerminate();
    }

    @Override
    public boolean remove(Runnable task) {
        boolean removed = this.workQueue.remove(task);
        this.tryTerminate();
        return removed;
    }

    public final void tryTerminate() {
        while (true) {
            int c = this.ctl.get();
            // Stops if the pool is still running, if another caller already began termination, or
            // if it is shut down but queued tasks remain to be drained.
            if (isRunning(c) || reachedState(c, 1073741824) || runStateOf(c) == 0 && !this.workQueue.isEmpty()) {
                return;
            }

            if (workerCountOf(c) != 0) {
                return;
            }

            ReentrantLock mainLock = this.mainLock;
            mainLock.lock();

            try {
                // Claims the intermediate state with a compare-and-set. If ctl changed in the
                // meantime, the loop rereads it and checks the conditions again.
                if (!this.ctl.compareAndSet(c, packState(1073741824, 0))) {
                    continue;
                }

                // Moves straight on to the final state and wakes every thread blocked in
                // awaitTermination.
                this.ctl.set(packState(1610612736, 0));
                this.termination.signalAll();
            } finally {
                mainLock.unlock();
            }

            return;
        }
    }

    @Override
    public void setKeepAliveTime(long time, TimeUnit unit) {
        if (time < 0L) {
            throw new IllegalArgumentException();
        } else if (time == 0L && this.allowsCoreThreadTimeOut()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 12));
        } else {
            this.keepAliveNanos = unit.toNanos(time);
        }
    }

    @Override
    public void setMaximumPoolSize(int max) {
        if (max > 0 && max >= this.corePoolSize) {
            this.maximumPoolSize = max;
            this.ctl.get();
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void setRejectedExecutionHandler(RejectedExecutionHandler handler) {
        Objects.requireNonNull(handler);
        this.handler = handler;
    }

    @Override
    public void setThreadFactory(ThreadFactory threadFactory) {
        Objects.requireNonNull(threadFactory);
        this.threadFactory = threadFactory;
    }

    @Override
    public void shutdown() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        try {
            // Moves to state 0 while keeping the slot count. Queued tasks are left in place so
            // held slots can still drain them.
            this.advanceRunState(0);
        } finally {
            mainLock.unlock();
        }

        this.tryTerminate();
    }

    @Override
    public void setCorePoolSize(int corePoolSize) {

    }

    @Override
    public int prestartAllCoreThreads() {
        return 0;
    }

    @Override
    public boolean prestartCoreThread() {
        return false;
    }

    @Override
    public List<Runnable> shutdownNow() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        List<Runnable> tasks;
        try {
            // Moves to the stop state, where addWorker refuses new slots and processQueue stops
            // draining. The queue is emptied here, under the same lock.
            this.advanceRunState(536870912);
            tasks = this.drainQueue();
        } finally {
            mainLock.unlock();
        }

        this.tryTerminate();
        return tasks;
    }

    @Override
    public Future<?> submit(Runnable task) {
        if (task == null) {
            return null;
        } else {
            FutureTask<Void> futureTask = new FutureTask<>(task, null);
            this.execute(futureTask);
            return futureTask;
        }
    }

    @Override
    public String toString() {
        int c = this.ctl.get();
        // Chooses one of three label strings: one when ctl is negative (running), one in the final
        // state, and one for the states in between.
        String rs = isBelow(c, 0) ? app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 235) : (reachedState(c, 1610612736) ? StringDecoder.decode(new byte[]{}, 36) : app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 156));
        return this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 130) + Integer.toHexString(this.hashCode()) + StringDecoder.decode(new byte[]{}, 48) + rs + app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 93) + this.corePoolSize + app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 53) + this.maximumPoolSize + app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 131) + workerCountOf(c) + app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 54) + this.workQueue.size() + StringDecoder.decode(new byte[]{}, 253);
    }

    public ThreadPoolExecutor getExecutor() {
        // Fetched once from ThreadPoolConfig and cached for later calls.
        if (this.executor == null) {
            this.executor = ThreadPoolConfig.INSTANCE.getNormalExecutor();
        }

        return this.executor;
    }

    private void rollbackWorker() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        try {
            // Gives back a slot that addWorker reserved but could not use, then checks whether the
            // pool can now terminate.
            this.decrementWorkerCount();
            this.tryTerminate();
        } finally {
            mainLock.unlock();
        }

    }

    private List<Runnable> drainQueue() {
        BlockingQueue<Runnable> q = this.workQueue;
        ArrayList<Runnable> tasks = new ArrayList<>();
        // drainTo may leave elements behind on some queue types. The loop removes them one at a
        // time from a snapshot and returns the inner task of each PriorityTask among them.
        q.drainTo(tasks);
        if (!q.isEmpty()) {
            for (Runnable r : q.toArray(new Runnable[0])) {
                if (q.remove(r)) {
                    if (r instanceof PriorityTask) {
                        PriorityTask priorityTask = (PriorityTask) r;
                        tasks.add(priorityTask.task);
                    } else {
                        tasks.add(r);
                    }
                }
            }
        }

        return tasks;
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        if (task == null) {
            return null;
        } else {
            FutureTask<T> ftask = new FutureTask<>(task);
            this.execute(ftask);
            return ftask;
        }
    }

    public final void reject(Runnable command) {
        // The handler receives the task without its wrapper, together with the parent executor.
        this.handler.rejectedExecution(command, this.parent);
    }

    private void enqueue(PriorityTask task) {

        // Follows ThreadPoolExecutor's order: take a core slot, else make sure at least one slot
        // exists, else queue the task, else take a slot up to the maximum, else reject. For
        // example, with core 2, max 4 and 2 slots held, the task is queued; it only gets a third
        // slot if offer fails.
        int c = this.ctl.get();
        if (workerCountOf(c) < this.corePoolSize) {
            if (this.addWorker(task, true)) {
                ThreadPoolConfig.INSTANCE.getTaskScheduler();
                return;
            }

            c = this.ctl.get();
        }

        if (workerCountOf(c) == 0) {
            if (this.addWorker(task, false)) {
                ThreadPoolConfig.INSTANCE.getTaskScheduler();
                return;
            }

            c = this.ctl.get();
        }

        if (isRunning(c) && this.workQueue.offer(task)) {
            // Rechecks after queuing: if a shutdown raced in and the task can still be pulled back
            // out, it is rejected instead of being left behind.
            if (!isRunning(this.ctl.get()) && this.remove(task)) {
                this.reject(task.getTask());
                ThreadPoolConfig.INSTANCE.getTaskScheduler();
            } else {
                ThreadPoolConfig.INSTANCE.getTaskScheduler();
            }
        } else {
            if (workerCountOf(c) < this.maximumPoolSize && this.addWorker(task, false)) {
                ThreadPoolConfig.INSTANCE.getTaskScheduler();
                return;
            }

            this.reject(task.getTask());
            ThreadPoolConfig.INSTANCE.getTaskScheduler();
        }
    }

    @Override
    public <T> Future<T> submit(Runnable command, T other) {
        if (command == null) {
            return null;
        } else {
            FutureTask<T> futureTask = new FutureTask<T>(command, other);
            this.execute(futureTask);
            return futureTask;
        }
    }

    /**
     * 占用一个 worker 位并把任务交给执行器，失败时回滚 worker 位
     */
    private boolean addWorker(Runnable firstTask, boolean core) {
        while (true) {
            int c = this.ctl.get();
            int rs = runStateOf(c);
            // When not running, a slot is refused unless the pool is in state 0 with no first task
            // and a non-empty queue.
            if (rs >= 0 && (rs != 0 || firstTask != null || this.workQueue.isEmpty())) {
                return false;
            }

            while (true) {
                int wc = workerCountOf(c);
                // The 29-bit limit keeps the increment from spilling into the state bits. The
                // second bound is core or maximum, depending on the caller.
                if (wc >= 536870911 || wc >= (core ? this.corePoolSize : this.maximumPoolSize)) {
                    return false;
                }

                if (this.compareAndIncrement(c)) {
                    boolean workerStarted = false;
                    try {
                        ReentrantLock mainLock = this.mainLock;
                        mainLock.lock();

                        try {
                            int rs2 = runStateOf(this.ctl.get());
                            // Rechecks the state under the lock, since shutdown may have advanced
                            // it after the count was raised.
                            if (rs2 < 0 || rs2 == 0 && firstTask == null) {
                                getExecutor().execute(firstTask);
                                workerStarted = true;
                                int s = workerCountOf(this.ctl.get());
                                if (s > this.largestPoolSize) {
                                    this.largestPoolSize = s;
                                }
                            }
                        } finally {
                            mainLock.unlock();
                        }
                    } catch (Throwable e) {
                        this.rollbackWorker();
                        throw e;
                    }

                    // If the state check failed, the reserved slot is released so the count
                    // matches the tasks that were actually handed out.
                    if (!workerStarted) {
                        this.rollbackWorker();
                    }

                    return workerStarted;
                }

                c = this.ctl.get();
                // A failed compare-and-set caused only by a count change retries the inner loop. A
                // change of run state restarts the outer loop, which tests the state again.
                if (runStateOf(c) != rs) {
                    break;
                }
            }
        }
    }

    private boolean checkStrategy(int priority) {
        // Priority 1 always allows inline draining, and priority 2 allows it only while
        // AdjustableThreadPool reports idle capacity. Any other value makes processQueue hand the
        // next task back to the executor.
        switch (priority) {
            case 1:
                return true;
            case 2:
                return AdjustableThreadPool.hasIdleCapacity();
            default:
                return false;
        }
    }

    /**
     * 在当前线程中依次执行队列里的任务，直到队列为空或任务需交回执行器
     */
    public void processQueue(Runnable runnable, boolean force) {
        int c = this.ctl.get();
        int level = this.getTaskPriority(runnable);

        // Draining happens only while the state is running or 0. In the stop state and later, the
        // method only tries to terminate.
        if (isBelow(c, 536870912)) {

            Runnable r;
            while ((r = this.workQueue.poll()) != null) {
                // Handing the polled task to the executor passes the held slot along to it, so the
                // count is not lowered here.
                if (!this.checkStrategy(level) || !(r instanceof PriorityTask)) {
                    getExecutor().execute(r);
                    return;
                }

                PriorityTask priorityTask = (PriorityTask) r;
                // The task is marked started, tagged with the caller's priority and unbound from
                // the pool before it runs inline on this slot.
                priorityTask.markStart();
                priorityTask.setState(level);
                priorityTask.setListener((ExpandableThreadPool) null);
                try {
                    r.run();
                } catch (Throwable t) {
                    // the failed task held this worker: hand the worker to the next queued task, or release it
                    Runnable next = this.workQueue.poll();
                    if (next != null) {
                        getExecutor().execute(next);
                    } else {
                        this.decrementWorkerCount();
                    }
                    throw t;
                }

                if (!isBelow(c, 536870912)) {
                    this.tryTerminate();
                    return;
                }
            }

            // The queue is empty, so this slot is released.
            this.decrementWorkerCount();
        } else {
            this.tryTerminate();
        }
    }

    private void decrementWorkerCount() {
        // Spins until a compare-and-set on the freshly read value succeeds. Subtracting 1 from the
        // packed value lowers only the count as long as the count is above zero.
        do {
        } while (!this.compareAndDecrement(this.ctl.get()));
    }

    private boolean compareAndDecrement(int expect) {
        return this.ctl.compareAndSet(expect, expect - 1);
    }

    private boolean compareAndIncrement(int expect) {
        // Adding 1 to the packed value raises only the low-bit count. For example, 0xE0000000
        // becomes 0xE0000001.
        return this.ctl.compareAndSet(expect, expect + 1);
    }

    private int getTaskPriority(Runnable runnable) {
        // Anything that is not a PriorityTask counts as priority 0, which checkStrategy treats as
        // "do not drain inline".
        return runnable instanceof PriorityTask ? ((PriorityTask) runnable).getState() : 0;
    }

    private void advanceRunState(int targetState) {
        int c;
        do {
            c = this.ctl.get();
            // Returns without change once the state is at or past the target, so a later shutdown
            // cannot move the pool back from stop to 0. The worker count is carried over
            // unchanged.
            if (reachedState(c, targetState)) {
                return;
            }
        } while (!this.ctl.compareAndSet(c, packState(targetState, workerCountOf(c))));

    }

    private static boolean isRunning(int c) {
        return c < 0;
    }

    private static boolean reachedState(int c, int state) {
        // Comparing packed values works because the state bits outweigh any count. For example, 0
        // plus 5 workers is still below 536870912.
        return c >= state;
    }

    private static int workerCountOf(int c) {
        return c & 536870911;
    }

    private static boolean isBelow(int c, int state) {
        return c < state;
    }

    private static int runStateOf(int c) {
        // Masks off the count, leaving the signed state bits. For example, 0xE0000003 becomes
        // -536870912.
        return c & -536870912;
    }

    private static int packState(int state, int step) {
        return state | step;
    }

}
