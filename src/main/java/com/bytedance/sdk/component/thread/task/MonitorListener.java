package com.bytedance.sdk.component.thread.task;

/** Set on ThreadPoolConfig by the host: names the pools' threads. */
public interface MonitorListener {
    String formatName(String name);
}
