package com.bytedance.sdk.component.adexpress.timer;

/** One render attempt of a chain: started with the chain's callback, cancelled when the chain moves on. */
public interface Cancellable {
    boolean start(Callback callback);

    void cancel();
}
