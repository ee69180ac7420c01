package com.bytedance.sdk.component.image.net;

import com.bytedance.sdk.component.image.FetchRequest;
import com.bytedance.sdk.component.image.ImageParser;

import java.util.Map;

/** The fetch the loader's network step makes for a request's source URL. */
public class NetworkRequest extends FetchRequest {
    public NetworkRequest(String url, Map<String, String> headers, int timeout, ImageParser progressListener) {
        super(url, headers, timeout, progressListener);
    }
}
