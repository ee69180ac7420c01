package com.bytedance.sdk.openadsdk.core.fc.click;

/** A handler whose click comes from a playable page. */
public interface ListenerHandler {
    void setPlayable(boolean playable);
}
