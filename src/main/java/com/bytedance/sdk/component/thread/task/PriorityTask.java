/*
 * Wraps a Runnable so that a thread pool can order it, run it at a chosen thread priority, time it
 * and report slow runs. compareTo gives the queue order, and setState and markStart record
 * lifecycle data. run executes the wrapped task, restores the thread priority, updates the shared
 * taskCount and calls back the ExpandableThreadPool listener. When ThreadPoolConfig's
 * isShutdownOnIdle is set, run also measures waiting and running time and reports through
 * ReportService if either passes a configured limit.
 */
package com.bytedance.sdk.component.thread.task;

import com.bytedance.sdk.component.report.ReportService;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.strings.codec.runtime.StringCodec;

import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.strings.decoder.StringDecoder;

import org.json.JSONObject;

public class PriorityTask implements Comparable, Runnable {
    /**
     * Shared by all instances; run only decrements it, for tasks marked not countable that finish
     * in state 2.
     */
    public static final AtomicInteger taskCount = new AtomicInteger(0);
    public static boolean debugEnabled = false;
    public final Runnable task;
    private ExpandableThreadPool listener;
    private boolean countable = true;
    private boolean enabled = true;
    /**
     * Creation time; the base for runStartOffset and for the waiting time computed in run.
     */
    private final long createTime = System.currentTimeMillis();
    private int state = 0;
    private int prevState = 0;
    private long runStartOffset;

    public PriorityTask(Runnable task) {
        this.task = task;
    }

    public PriorityTask(Runnable task, ExpandableThreadPool listener) {
        this.task = task;
        this.listener = listener;
    }

    public int compareTask(PriorityTask theTask) {
        Class<?> currentClass = task.getClass();
        Class<?> targetClass = theTask.task.getClass();
        // Tasks whose classes are unrelated in both directions compare as equal, and so does any
        // pair where either task is not Comparable; only then is the wrapped task's own compareTo
        // used.
        if ((!currentClass.isAssignableFrom(targetClass)) && (!targetClass.isAssignableFrom(currentClass))) {
            return 0;
        }
        return task instanceof Comparable && theTask.task instanceof Comparable ? ((Comparable<Runnable>)task).compareTo(theTask.task) : 0;
    }

    public void setCountable(boolean value) {
        countable = value;
    }

    private void notifyListener(boolean isCancel) {
        if (listener != null) {
            listener.processQueue(this, isCancel);
        }
    }

    public void setState(int state) {
        // On the first change away from 0, prevState takes the new value too; e.g. setState(1)
        // then setState(2) leaves prevState 1 and state 2.
        if (this.state == 0) {
            prevState = state;
        } else {
            prevState = this.state;
        }

        this.state = state;
    }

    @Override
    public int compareTo(Object o) {
        return compareTask((PriorityTask) o);
    }

    public int getState() {
        return state;
    }

    @Override
    public void run() {
        Thread currentThread = Thread.currentThread();
        int priority = currentThread.getPriority();
        NamedRunnable namedRunnable = null;
        int taskPriority = priority;
        if (task instanceof NamedRunnable) {
            namedRunnable = (NamedRunnable) task;
            // Capped at Thread.MAX_PRIORITY (10); setPriority still throws below
            // Thread.MIN_PRIORITY or above the thread group's maximum, and then the original
            // priority is kept and reported.
            taskPriority = Math.min(namedRunnable.getPriority(), Thread.MAX_PRIORITY);
            try {
                currentThread.setPriority(taskPriority);
            } catch (Throwable throwable) {
                Logger2.log(StringCodec.decode(new byte[]{}, 13), throwable);
                taskPriority = priority;
            }
        }
        int activeCount = 0, normalActiveCount = 0;
        long overtime = 0, runTime = 0;
        boolean shutdownOnIdle = ThreadPoolConfig.INSTANCE.isShutdownOnIdle();
        if (shutdownOnIdle) {
            activeCount = ThreadPoolConfig.INSTANCE.getPriorityExecutor().getActiveCount();
            normalActiveCount = ThreadPoolConfig.INSTANCE.getNormalExecutor().getActiveCount();
            // Holds the start time here; the finally block turns it into the elapsed run time.
            runTime = System.currentTimeMillis();
            // Time the task waited before it started running.
            overtime = runTime - runStartOffset - createTime;
        }
        try {
            task.run();
        } finally {
            if (shutdownOnIdle) {
                runTime = System.currentTimeMillis() - runTime;
            }
            if (!countable && state == 2) {
                taskCount.decrementAndGet();
            }
            try {
                currentThread.setPriority(priority);
            } catch (Throwable throwable) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 61), throwable);
            }

            notifyListener(false);
        }
        if (!shutdownOnIdle) {
            return;
        }
        // A report is made if the wait exceeds the threshold that depends on the earlier state, or
        // if the run time exceeds getIdleTimeoutMs.
        if (isOverThreshold(overtime) || runTime > ThreadPoolConfig.INSTANCE.getIdleTimeoutMs()) {
            ReportService reportService = AutoService.get(ReportService.class);
            // Without a ReportService the slow run is only logged.
            if (reportService == null) {
                Logger2.log(StringCodec.decode(new byte[]{}, 179), StringCodec.decode(new byte[]{}, 149));
                return;
            }
            // The NamedRunnable's name when there is one, else the wrapped task's class name.
            String threadName = namedRunnable != null ? namedRunnable.getName() : task.getClass().getName();
            reportSlow(overtime, runTime, threadName, taskPriority, activeCount, normalActiveCount, reportService);
        }

    }

    /**
     * Any exception while filling the JSON is swallowed, so a partly filled object is still
     * reported.
     */
    private void reportSlow(long overtime, long runTime, String threadName, int priority, int activeCount, int normalActiveCount, ReportService reportService) {
        JSONObject extra = new JSONObject();
        try {
            extra.put(StringDecoder.decode(new byte[]{}, 181), createTime);
            extra.put(StringCodec.decode(new byte[]{}, 169), task instanceof PriorityTask);
            extra.put(StringCodec.decode(new byte[]{}, 171), debugEnabled);
            extra.put(StringCodec.decode(new byte[]{}, 228), overtime);
            extra.put(StringDecoder.decode(new byte[]{}, 157), priority);
            extra.put(StringDecoder.decode(new byte[]{}, 51), runStartOffset);
            extra.put(StringCodec.decode(new byte[]{}, 182), state);
            extra.put(StringDecoder.decode(new byte[]{}, 96), prevState);
            extra.put(StringCodec.decode(new byte[]{}, 6), runTime);
            extra.put(StringCodec.decode(new byte[]{}, 127), threadName);
            extra.put(StringDecoder.decode(new byte[]{}, 118), Thread.currentThread().getName());
            ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
            extra.put(StringCodec.decode(new byte[]{}, 238), activeCount);
            extra.put(StringCodec.decode(new byte[]{}, 151), normalActiveCount);
            extra.put(StringCodec.decode(new byte[]{}, 48), config.isClosed());
            extra.put(StringCodec.decode(new byte[]{}, 185), TaskExecutor.getStats());
            extra.put(StringDecoder.decode(new byte[]{}, 62), taskCount.get());
            extra.put(StringDecoder.decode(new byte[]{}, 79), config.getCorePoolSize());
            extra.put(StringDecoder.decode(new byte[]{}, 0), config.getMaxPoolSize());
            extra.put(StringDecoder.decode(new byte[]{}, 109), config.isAdaptiveEnabled());
        } catch (Exception ignore) {
        }
        reportService.report(StringDecoder.decode(new byte[]{}, 223), extra);
    }

    public void markStart() {
        // Stores the offset from creation, not a clock time; e.g. created at 1000 ms and marked at
        // 1200 ms gives 200, and a run starting at 1500 ms computes overtime as 1500 - 200 - 1000
        // = 300. Without this call the offset stays 0 and overtime counts from creation.
        runStartOffset = System.currentTimeMillis() - createTime;
    }

    public void setListener(ExpandableThreadPool listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Runnable getTask() {
        return task;
    }

    // The allowed waiting time depends on the state the task was in before.
    private boolean isOverThreshold(long overtime) {
        // prevState 1 uses the poll interval; any other value, including 0 when setState was never
        // called, uses the cleanup delay.
        if (prevState == 1) {
            return overtime > ThreadPoolConfig.INSTANCE.getPollIntervalMs();
        }
        return overtime > ThreadPoolConfig.INSTANCE.getCleanupDelayMs();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
