package com.bytedance.sdk.component.threadpool;

import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.thread.task.ExpandableThreadPool;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's thread pools: a failing task. */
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

}
