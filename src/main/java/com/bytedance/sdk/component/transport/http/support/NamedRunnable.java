/*
 * Runs execute() with the current thread renamed to the task's name, then restores the previous
 * name.
 */
package com.bytedance.sdk.component.transport.http.support;

/** A task that runs under its own thread name. */
public abstract class NamedRunnable implements Runnable {
    private final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        // The finally block restores the old name even when execute throws, so the thread does not
        // keep the task's name.
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }

    public abstract void execute();
}
