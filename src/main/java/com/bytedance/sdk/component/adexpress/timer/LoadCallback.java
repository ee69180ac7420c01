package com.bytedance.sdk.component.adexpress.timer;

import android.view.View;

/** Where a render ends: the view it made, or why it failed. */
public interface LoadCallback {
    void onSuccess(View view, AdResult result);

    void onError(int code, String message);
}
