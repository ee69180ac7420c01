package com.bytedance.sdk.openadsdk.core.page;

/** A page that is told when its ad's download action has run (status 1). */
public interface PageStatusHost {
    void setStatus(int status);
}
