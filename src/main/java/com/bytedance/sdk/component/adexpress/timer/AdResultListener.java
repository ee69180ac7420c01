package com.bytedance.sdk.component.adexpress.timer;

/** Told how a page's render ended (the page's script reports it). */
public interface AdResultListener {
    void onRenderResult(AdResult result);
}
