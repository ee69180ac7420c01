package com.bytedance.sdk.component.bridge;

import java.util.concurrent.Executor;

/** How the URL rules are kept: match cache size, their owner's config and the loading executor. */
public interface CacheFactory {
    int getCacheSize();

    Config getConfig();

    Executor getExecutor();

    interface Config {
    }
}
