package com.bytedance.sdk.component.thread.handler;

import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.MessageHandler;

/** A pooled HandlerThread with the handler on its looper; its owner can change between uses. */
public class PoolWorker extends MessageHandler {
    private final HandlerThread thread;

    public PoolWorker(HandlerThread thread, MessageHandler.Config config) {
        super(thread.getLooper(), config);
        this.thread = thread;
    }

    public void setConfig(MessageHandler.Config config) {
        this.config = config;
    }

    public void quit() {
        removeCallbacksAndMessages(null);
        thread.quit();
    }
}
