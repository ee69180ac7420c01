package com.bytedance.sdk.component.thread.task;

/** Held by ThreadPoolConfig; the pools look it up when they queue a task. */
public class TaskScheduler {
}
