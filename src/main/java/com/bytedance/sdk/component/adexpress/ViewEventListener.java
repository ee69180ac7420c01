package com.bytedance.sdk.component.adexpress;

import android.view.View;

/** Told of the events (clicks, closes ...) on a rendered ad view, with where and how they happened. */
public interface ViewEventListener {
    void onViewEvent(View view, int type, RenderParams params);

    void onViewEvent(View view, int type, RenderParams params, int eye);
}
