/*
 * Tracks registered executors through weak references and finds those with idle threads and an
 * empty queue, briefly shrinking their keep-alive so idle threads exit. findIdleExecutor and
 * cleanupExecutors both call collectExecutors, then schedule recycleIdleExecutors 100 ms later on
 * the shared scheduler from ThreadPoolConfig, which shrinks every idle pool. shrinkKeepAlive sets
 * a 1 ns keep-alive with core timeout on and restores the saved values 10 ms later. The shrinking
 * set stops overlapping calls from saving already-shrunk values. register, unregister and
 * collectExecutors synchronize on the manager because they share the executors list.
 */
package com.bytedance.sdk.component.threadpool;

import codec.strings.runtime.cipher.impl.StringCipher;
import com.codec.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.thread.task.PriorityThreadFactory;
import com.bytedance.sdk.component.thread.task.WrappedBlockingQueue;
import com.bytedance.sdk.component.utils.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    public final static ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private PoolListener listener;

    private PoolCallback callback;
    /**
     * Weak references keep registration from holding a pool alive; entries whose pool has been
     * collected are skipped by scans but stay in the list.
     */
    private final List<WeakReference<ThreadPoolExecutor>> executors;
    /**
     * Pools whose shortened keep-alive is waiting to be restored; synchronized because the
     * scheduler thread removes entries while callers add them.
     */
    private final Set<ThreadPoolExecutor> shrinking = Collections.synchronizedSet(new HashSet<ThreadPoolExecutor>());

    private ScheduledExecutorService getScheduler() {
        return ThreadPoolConfig.INSTANCE.getScheduledExecutor();
    }

    private void recycleIdleExecutors() {
        List<ThreadPoolExecutor> list = collectExecutors(null, false, false);
        if (list == null || (list != null && list.size() == 0)) return;

        if (listener != null) {
            int threadCount = ThreadPoolUtils.getActiveThreadCount();
        }

        final Map<String, Integer> tmp = new HashMap<String, Integer>();
        for (ThreadPoolExecutor e: list) {
            if (e == null) continue;

            final ThreadFactory factory = e.getThreadFactory();
            // Keys join the factory's name prefix, or its class name, with the pool's hash code,
            // so two pools with the same factory type get separate entries; values are pool sizes
            // before shrinking.
            if (factory instanceof NamedThreadFactory) {
                tmp.put(((NamedThreadFactory)factory).namePrefix + StringDecoder.decode(new byte[]{-91}, 133) +
                        e.hashCode(), e.getPoolSize());
            } else if (factory instanceof PriorityThreadFactory) {
                tmp.put(((PriorityThreadFactory)factory).getDelegateName() + StringDecoder.decode(new byte[]{-63}, 111) + e.hashCode(), e.getPoolSize());
            } else {
                tmp.put(factory.getClass().getName() + StringDecoder.decode(new byte[]{-113}, 106) +
                        e.hashCode(), e.getPoolSize());
            }
            shrinkKeepAlive(e);
        }

        if (listener != null) {
            int afterCycle = ThreadPoolUtils.getActiveThreadCount();
        }
    }

    public synchronized void unregister(FallbackThreadPool pool) {
        // Compares by reference and removes every entry for the pool.
        final Iterator<WeakReference<ThreadPoolExecutor>> it = executors.iterator();
        while (it.hasNext()) {
            final ThreadPoolExecutor ex = it.next().get();
            if (ex == pool) {
                it.remove();
            }
        }
    }

    public synchronized void register(FallbackThreadPool pool) {
        // Removing first keeps one entry per pool; the nested call re-enters the same monitor,
        // which Java allows.
        unregister(pool);
        executors.add(new WeakReference<ThreadPoolExecutor>(pool));
    }

    public String getQueueName(BlockingQueue queue) {
        if (queue instanceof WrappedBlockingQueue) {
            return ((WrappedBlockingQueue)queue).getName();
        }
        return queue.getClass().getName();
    }

    public ThreadPoolExecutor findIdleExecutor(String poolName, String queueName) {
        // A non-null queueName only excludes priority-queue pools; its value is never compared.
        // Returns the pool with the most idle threads, or null when none qualify, and schedules
        // cleanup either way.
        List<ThreadPoolExecutor> list = collectExecutors(queueName, false, true);
        logBlockedThreads(list, poolName);
        ThreadPoolExecutor target = list.size() > 0 ? list.get(0) : null;
        scheduleCleanup();
        return target;
    }

    // Collects live executors with idle threads and an empty queue, optionally sorted by idle thread count
    private synchronized List<ThreadPoolExecutor> collectExecutors(String queueName, boolean firstOnly, boolean sort) {
        List<ThreadPoolExecutor> list = new ArrayList<ThreadPoolExecutor>();
        final Iterator<WeakReference<ThreadPoolExecutor>> it = executors.iterator();
        while (it.hasNext()) {
            WeakReference<ThreadPoolExecutor> ref = it.next();
            if (ref == null) continue;
            final ThreadPoolExecutor te = ref.get();
            if (te == null) continue;

            BlockingQueue<Runnable> queue = te.getQueue();
            boolean isPrio;
            if (queue instanceof WrappedBlockingQueue) {
                // For a wrapped queue the priority test looks at the queue it wraps.
                isPrio = ((WrappedBlockingQueue)queue).getDelegate() instanceof PriorityBlockingQueue;
            } else {
                isPrio = queue instanceof PriorityBlockingQueue;
            }
            if (te.isShutdown() || te.isTerminated() || te.isTerminating() ||
                    !te.getQueue().isEmpty() || (queueName != null && isPrio)) {
                continue;
            }
            // A pool counts as idle when it has fewer running tasks than threads, e.g. 4 threads
            // with 3 active leaves 1 idle thread.
            if (te.getActiveCount() < te.getPoolSize()) {
                list.add(te);
                if (firstOnly) break;
            }
        }
        if (sort && !firstOnly) {
            try {
                // Orders by idle thread count, highest first: a pool with 3 idle threads comes
                // before one with 1. Counts are read live on each comparison and may change
                // mid-sort; any exception is logged and the list keeps whatever order it reached.
                Collections.sort(list, new Comparator<ThreadPoolExecutor>() {
                    @Override
                    public int compare(ThreadPoolExecutor first, ThreadPoolExecutor second) {
                        int firstCount = first.getPoolSize() - first.getActiveCount();
                        int secondCount = second.getPoolSize() - second.getActiveCount();

                        if (secondCount > firstCount) {
                            return 1;
                        } else if (firstCount > secondCount) {
                            return -1;
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
                Logger2.error(e);
            }
        }
        int beforeCycle = list.size();
        int afterCycle = executors.size();
        return list;
    }

    public void scheduleCleanup() {
        // Does nothing unless tracing is enabled; otherwise recycleIdleExecutors runs on the
        // shared scheduler 100 ms later.
        if (ThreadPoolConfig.INSTANCE.isTraceEnabled()) {
            getScheduler().schedule(new Runnable() {
                @Override
                public void run() {
                    triggerCleanup(ThreadPoolManager.this);
                }
            }, 100L, TimeUnit.MILLISECONDS);
        }
    }

    public static void triggerCleanup(ThreadPoolManager manager) {
        manager.recycleIdleExecutors();
    }
    // Briefly lets idle threads time out, then restores the previous keep-alive settings
    private void shrinkKeepAlive(final ThreadPoolExecutor pool) {
        // a pool still shrunk by an earlier call keeps the settings that call will restore
        if (!shrinking.add(pool)) {
            return;
        }
        final long keepAliveNanos = pool.getKeepAliveTime(TimeUnit.NANOSECONDS);
        final boolean coreTimeout = pool.allowsCoreThreadTimeOut();

        // A 1 ns keep-alive with core timeout on makes an idle worker, core threads included, exit
        // as soon as its queue poll times out.
        pool.setKeepAliveTime(1L, TimeUnit.NANOSECONDS);
        if (coreTimeout) {
            // Switching off first makes the next call a real change from false to true, which is
            // when the standard ThreadPoolExecutor interrupts idle workers so they pick up the new
            // timeout.
            pool.allowCoreThreadTimeOut(false);
        }
        pool.allowCoreThreadTimeOut(true);

        // Restores 10 ms later on the scheduler thread; threads that exited in that window are
        // replaced only as new tasks arrive.
        getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                // Core timeout is still on here, and the standard pool rejects a zero keep-alive
                // while it is on, so a saved zero becomes 60 ns before the old core timeout
                // setting is put back.
                final long v = keepAliveNanos == 0 ? 60L : keepAliveNanos;
                pool.setKeepAliveTime(v, TimeUnit.NANOSECONDS);
                pool.allowCoreThreadTimeOut(coreTimeout);
                // Removed last so a new shrink of this pool cannot save the 1 ns value as its
                // original.
                shrinking.remove(pool);
            }
        }, 10L, TimeUnit.MILLISECONDS);
    }

    private void logBlockedThreads(List<ThreadPoolExecutor> match, String groupName) {
        if (match == null || (match != null && match.size() == 0) || callback == null) return;

        final Map<String, Integer> reverted = new HashMap<String, Integer>();
        for (ThreadPoolExecutor e: match) {
            if (e == null) continue;
            final ThreadFactory factory = e.getThreadFactory();
            if (factory instanceof NamedThreadFactory) {
                reverted.put(((NamedThreadFactory)factory).namePrefix + StringCipher.decode(new byte[]{}, 83) +
                        e.hashCode(), e.getPoolSize());
            } else if (factory instanceof PriorityThreadFactory) {
                reverted.put(((PriorityThreadFactory)factory).getDelegateName() + StringDecoder.decode(new byte[]{-33}, 28) + e.hashCode(), e.getPoolSize());
            } else {
                reverted.put(factory.getClass().getName() + StringDecoder.decode(new byte[]{-123}, 85) +
                        e.hashCode(), e.getPoolSize());
            }
        }

        final Map<String, Integer> blockedCount = new HashMap<String, Integer>();
        final ThreadGroup rootGroup = ThreadPoolUtils.getRootThreadGroup();
        int count = rootGroup.activeCount();
        // activeCount is only an estimate and threads may start before enumerate, so the array
        // gets 50% spare, e.g. 20 threads give 30 slots; enumerate returns how many it filled.
        Thread[] threads = new Thread[count + count / 2];
        int enumerateCount = rootGroup.enumerate(threads);
        for (int i = 0; i < enumerateCount; i++) {
            final Thread t = threads[i];
            Thread.State state = t.getState();
            if (state == Thread.State.BLOCKED || state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING) {
                String pattern = StringCipher.decode(new byte[]{}, 181);
                String threadName = t.getName();
                // Threads in BLOCKED, WAITING or TIMED_WAITING are counted per name after every
                // match of the regex pattern is removed, so threads that differ only in the
                // removed part share one count.
                String baseName = threadName.replaceAll(pattern, "");
                Integer current = blockedCount.get(baseName);
                blockedCount.put(baseName, (current == null ? 1 : current + 1));
            }
        }
    }

    public void cleanupExecutors(String poolName) {
        // Shrinks only the pool with the most idle threads right away; the scheduled cleanup later
        // shrinks every idle pool. poolName only reaches the logging step.
        List<ThreadPoolExecutor> match = collectExecutors(null, false, true);
        if (match == null || (match != null && match.size() == 0)) return;

        logBlockedThreads(match,  poolName);
        int afterCount = match.size();
        ThreadPoolExecutor executor = match.get(0);
        if (executor != null) {
            shrinkKeepAlive(executor);
        }
        this.scheduleCleanup();
    }

    private ThreadPoolManager() {
        executors = new ArrayList<WeakReference<ThreadPoolExecutor>>();
        getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
            }
        }, 1, TimeUnit.MINUTES);
    }

    public interface PoolListener {
    }
    public interface PoolCallback {
    }
}
