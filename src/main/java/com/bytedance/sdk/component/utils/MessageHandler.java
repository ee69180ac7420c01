package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A Handler that passes each message to its owner ({@link Config}). */
public class MessageHandler extends Handler {
    protected volatile Config config;

    public MessageHandler(Looper looper, Config config) {
        super(looper);
        this.config = config;
    }

    @Override
    public void handleMessage(Message msg) {
        Config owner = config;
        if (owner != null) {
            owner.handleMsg(msg);
        }
    }

    /** The owner of a MessageHandler; its callers spell the callback handleMsg or handleMessage. */
    public interface Config {
        default void handleMsg(Message msg) {
            handleMessage(msg);
        }

        default void handleMessage(Message msg) {
        }
    }
}
