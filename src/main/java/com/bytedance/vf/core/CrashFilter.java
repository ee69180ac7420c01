package com.bytedance.vf.core;

/**
 * Decides whether a crash (or an ANR, accept()) is reported. Hosts implement filterCrash; the
 * reporter asks accept.
 */
public interface CrashFilter {
    default boolean accept() {
        return true;
    }

    default boolean accept(Throwable error, Thread thread) {
        return filterCrash(error, thread);
    }

    default boolean filterCrash(Throwable error, Thread thread) {
        return true;
    }
}
