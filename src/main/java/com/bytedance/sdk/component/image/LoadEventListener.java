package com.bytedance.sdk.component.image;

public interface LoadEventListener {
    void onEventEnd(String p0, LoadTask p1);

    void onEventStart(String p0, LoadTask p1);
}
