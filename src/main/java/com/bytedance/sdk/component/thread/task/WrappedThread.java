package com.bytedance.sdk.component.thread.task;

/** A thread that runs another (not yet started) thread's body under that thread's name and priority. */
public class WrappedThread extends Thread {
    private final Thread wrapped;

    public WrappedThread(Thread wrapped) {
        super(wrapped.getThreadGroup(), null, wrapped.getName());
        this.wrapped = wrapped;
        setPriority(wrapped.getPriority());
        setDaemon(wrapped.isDaemon());
    }

    @Override
    public void run() {
        wrapped.run();
    }
}
