package com.bytedance.sdk.component.image;

import java.util.concurrent.ExecutorService;

/** Hands the loader the threads it runs its requests on. */
public interface ExecutorConfig {
    ExecutorService getExecutor();
}
