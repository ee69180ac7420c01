package com.bytedance.sdk.component.fetch;

/** Told of a fetch's steps (code, and the step's data). */
public class FetchStateListener {
    public void onStateChanged(int code, Object data) {
    }
}
