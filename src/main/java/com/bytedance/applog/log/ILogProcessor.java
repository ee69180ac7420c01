package com.bytedance.applog.log;

/** Receives the analytics layer's log records. */
public interface ILogProcessor {
    void onLog(LogInfo logInfo);
}
