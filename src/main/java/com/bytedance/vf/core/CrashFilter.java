package com.bytedance.vf.core;

/**
 * Decides whether a crash (accept(error, thread)) or an ANR (accept()) is reported; the host's filter
 * overrides what it decides.
 */
public interface CrashFilter {
    default boolean accept() {
        return true;
    }

    default boolean accept(Throwable error, Thread thread) {
        return true;
    }
}
