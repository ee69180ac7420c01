package com.bytedance.sdk.component.adexpress.timer;

/** The render chain an attempt reports to: done or not, its listener, and whether another attempt may follow. */
public interface Callback {
    boolean isFinished();

    void setFinished(boolean finished);

    AdListener getListener();

    boolean canFallback(Cancellable attempt);

    void fallback(Cancellable attempt);
}
