package com.bytedance.sdk.openadsdk.api.plugin.hostname;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** A task's result that carries only a message (a saved file's path, an error's text); the event code tells the outcome. */
public class MessageResult implements Result {
    private final String message;

    public MessageResult(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public int code() {
        return 0;
    }

    @Override
    public String message() {
        return message;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
