package com.bytedance.sdk.component.adexpress.timer;

/** Told how an ad's render ended, once. */
public interface AdListener {
    void onRenderSuccess(RenderHolder holder, AdResult result);

    void onRenderFail(int code);
}
