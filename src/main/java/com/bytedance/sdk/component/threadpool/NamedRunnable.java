package com.bytedance.sdk.component.threadpool;

/**
 * A task with a name (used for the worker thread's name) and a priority (1..10, like
 * {@link Thread#setPriority}); queued tasks of higher priority run first.
 */
public abstract class NamedRunnable implements Runnable, Comparable<NamedRunnable> {
    private final String name;
    private int priority = Thread.NORM_PRIORITY;

    public NamedRunnable(String name) {
        this.name = name;
    }

    public NamedRunnable(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(NamedRunnable other) {
        return Integer.compare(other.priority, priority);
    }
}
