package com.bytedance.sdk.component.net.callback;

import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.net.NetResponse;

import java.io.IOException;

/** Tells the caller of an asynchronous request how it ended. */
public interface Callback2 {
    void onResponse(BaseRequest request, NetResponse response);

    void onFailure(BaseRequest request, IOException error);
}
