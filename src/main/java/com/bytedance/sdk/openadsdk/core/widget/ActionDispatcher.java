package com.bytedance.sdk.openadsdk.core.widget;

/** What a page asks of a video it shows. */
public class ActionDispatcher {
    public enum Action {
        STOP,
        CLOSE,
        RESUME
    }
}
