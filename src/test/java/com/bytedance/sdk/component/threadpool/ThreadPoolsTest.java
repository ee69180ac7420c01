package com.bytedance.sdk.component.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.component.thread.task.ExpandableThreadPool;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's thread pools: a failing task, the idle pools' cleanup. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @Test
    public void tasksQueuedBehindFailingTasksStillRun() throws Exception {
        ExpandableThreadPool pool = new ExpandableThreadPool(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy(), null);
        CountDownLatch go = new CountDownLatch(1);
        CountDownLatch ran = new CountDownLatch(1);
        pool.execute(() -> {
            try {
                go.await();
            } catch (InterruptedException ignored) {
            }
            throw new IllegalStateException("first task fails");
        });
        pool.execute(() -> {
            throw new IllegalStateException("queued task fails");
        });
        pool.execute(ran::countDown);
        go.countDown();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void twoQuickCleanupsRestoreThePoolsKeepAlive() throws Exception {
        // an idle worker lingers a moment before it times out, so the second cleanup still finds it
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>() {
            @Override
            public Runnable poll(long timeout, TimeUnit unit) throws InterruptedException {
                return super.poll(Math.max(unit.toMillis(timeout), 300), TimeUnit.MILLISECONDS);
            }
        };
        FallbackThreadPool pool = new FallbackThreadPool(1, 1, 30, TimeUnit.SECONDS, queue, Executors.defaultThreadFactory());
        pool.submit(() -> { }).get();
        Thread.sleep(50);
        ThreadPoolManager.triggerCleanup(ThreadPoolManager.INSTANCE);
        ThreadPoolManager.triggerCleanup(ThreadPoolManager.INSTANCE);
        Thread.sleep(100);
        assertEquals(20, pool.getKeepAliveTime(TimeUnit.SECONDS));
    }
}
