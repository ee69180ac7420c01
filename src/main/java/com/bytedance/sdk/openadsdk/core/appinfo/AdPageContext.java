package com.bytedance.sdk.openadsdk.core.appinfo;

/** A page (activity) that shows ad views and is told the state its ad reached (2: the ad was opened). */
public interface AdPageContext {
    void setState(int state);
}
