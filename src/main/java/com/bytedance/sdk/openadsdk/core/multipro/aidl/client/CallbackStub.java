package com.bytedance.sdk.openadsdk.core.multipro.aidl.client;

import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadEventListener;

public class CallbackStub {
    public CallbackStub(DownloadEventListener p0) {
    }

    public CallbackStub() {
    }
}
