package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Told of ad events (exposure of an app ad: 101 not installed, 102 installed) with their values. */
public interface TTAdInteractionListener {
    void onAdEvent(int code, Map map);
}
