package com.bytedance.crash.core.handler;

/** Reports a crash that the crash handler caught (set on CrashHandler by the host). */
public interface CrashReporter {
    boolean accepts(Throwable error);

    void report(long crashTimeMillis, Thread thread, Throwable error);
}
