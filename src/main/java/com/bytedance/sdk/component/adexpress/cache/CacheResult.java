package com.bytedance.sdk.component.adexpress.cache;

import android.webkit.WebResourceResponse;

/** What a template resource lookup found: where it came from (type) and the answer to hand the WebView. */
public class CacheResult {
    private int type;
    private WebResourceResponse response;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResponse(WebResourceResponse response) {
        this.response = response;
    }
}
