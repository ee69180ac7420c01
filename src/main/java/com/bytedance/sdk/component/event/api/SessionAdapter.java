package com.bytedance.sdk.component.event.api;

/** Runs a session's event dispatching; callers hand it events as onEvent or add, and flush it. */
public interface SessionAdapter {
    void start();

    void drain();

    void submit(CacheItem item);

    default void stop() {
    }

    default void onEvent(CacheItem item) {
        submit(item);
    }

    default void add(CacheItem item) {
        submit(item);
    }

    default void flush() {
        drain();
    }
}
