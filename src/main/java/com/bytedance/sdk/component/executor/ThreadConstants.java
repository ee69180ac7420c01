package com.bytedance.sdk.component.executor;

import java.util.concurrent.RejectedExecutionHandler;

public final class ThreadConstants {
    public static final RejectedExecutionHandler REJECTION_HANDLER = ProxyThreadPoolExecutor.DEFAULT_REJECTED_HANDLER;

    private ThreadConstants() {
    }
}
