package com.bytedance.sdk.openadsdk.api.plugin.hostname;

public class MessageResult {
    public MessageResult(String p0) {
    }

    public MessageResult() {
    }
}
