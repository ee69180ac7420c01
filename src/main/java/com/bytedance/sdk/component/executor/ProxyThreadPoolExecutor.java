package com.bytedance.sdk.component.executor;

import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The base of the SDK's own pools: a ThreadPoolExecutor whose rejected tasks go to the normal pool. */
public class ProxyThreadPoolExecutor extends ThreadPoolExecutor {
    /** Hands a rejected task to the shared normal pool; drops it when that pool is the one that refused. */
    public static final RejectedExecutionHandler DEFAULT_REJECTED_HANDLER = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
            ThreadPoolExecutor fallback = ThreadPoolConfig.INSTANCE.getNormalExecutor();
            if (fallback != executor && !fallback.isShutdown()) {
                fallback.execute(task);
            } else {
                Logger2.warn("ThreadPool", "task rejected: " + task);
            }
        }
    };

    public ProxyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, DEFAULT_REJECTED_HANDLER);
    }

    public ProxyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                                   RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
