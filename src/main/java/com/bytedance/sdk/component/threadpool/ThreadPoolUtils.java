/*
 * Static helpers for reading the JVM's thread tree and for retiring executors. shutdownAfter hands
 * an old executor to another service, which runs a graceful shutdown: short keep-alive with core
 * timeout, queued tasks run on the calling thread, a poll every second until no task is active,
 * then shutdown. Caught errors go to logError.
 */
package com.bytedance.sdk.component.threadpool;

import codec.strings.runtime.cipher.impl.StringCipher;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolUtils {
    // Reads a static ThreadGroup field by reflection; null when it cannot be read
    public static ThreadGroup getRootThreadGroup() {
        try {
            Field f = ThreadGroup.class.getDeclaredField(StringCipher.decode(new byte[]{}, 32));
            f.setAccessible(true);
            // For a static field Field.get ignores its argument, so passing the class object is
            // enough.
            return (ThreadGroup)f.get(ThreadGroup.class);
        } catch (Exception e) {
            logError(e);
        }
        return null;
    }

    public static void shutdownGracefully(ThreadPoolExecutor executor) {
        drainAndShutdown(executor);
    }

    private static void logError(Throwable e) {
        String msg = String.valueOf(e.getMessage());
    }
    public static int getActiveThreadCount() {
        ThreadGroup g = getRootThreadGroup();
        if (g == null) return 0;
        int count = g.activeCount();
        try {
            // Returns how many threads enumerate copied into an array with 50% spare room, keeps
            // activeCount's estimate if enumerate throws, and returns 0 when the group cannot be
            // read.
            count = g.enumerate(new Thread[count + count / 2]);
        } catch (Throwable ignore) {
        }
        return count;
    }

    // Runs queued tasks on the calling thread until the pool is idle, then shuts it down
    private static void drainAndShutdown(ThreadPoolExecutor executor) {
        try {
            // Idle workers then exit about 1 ms after the queue runs dry, core threads included.
            executor.setKeepAliveTime(1, TimeUnit.MILLISECONDS);
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            logError(e);
        }
        BlockingQueue<Runnable> queue = executor.getQueue();
        while (true) {
            try {
                if (queue != null) {
                    if (queue.size() > 0) {
                        while (true) {
                            // A zero-timeout poll never blocks; each task runs on the thread
                            // calling this method, not on a pool worker.
                            Runnable task = queue.poll(0, TimeUnit.MILLISECONDS);
                            if (task == null) break;
                            task.run();
                        }
                    }
                }
                // Leaves only when no worker is running a task; until then it sleeps 1 s per
                // round, and any exception, interruption included, just starts another round.
                if ((executor.getActiveCount() == 0)) {
                    break;
                }
                Thread.sleep(1000L);
            } catch (Exception e) {
            }
        }
        executor.shutdown();
    }

    public static void shutdownAfter(ExecutorService service, final ThreadPoolExecutor executor){
        if (executor != null) {
            try {
                executor.allowCoreThreadTimeOut(true);
                executor.setKeepAliveTime(2, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                logError(e);
            }
            // The graceful shutdown can block for seconds, so it runs on the given service and the
            // caller returns at once.
            service.execute(new Runnable() {
                @Override
                public void run() {
                    shutdownGracefully(executor);
                }
            });
        }
    }
}
