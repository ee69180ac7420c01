/*
 * Holds the URI, method and headers of a web resource request, with an optional URL string that
 * overrides the request's own URI and method.
 */
package com.bytedance.sdk.openadsdk.webcache;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.string.guard.core.StringDecoder;

import java.util.Map;

public class ResourceRequest {

    private Uri uri = null;
    private String method = null;
    private Map<String, String> headers = null;

    /**
     * With a null request and an empty URL, all three fields stay null. When a URL is given, the
     * headers still come from the request, if any.
     */
    public ResourceRequest(WebResourceRequest request, String requestUrl) {
        if (request != null) {
            this.uri = request.getUrl();
            this.method = request.getMethod();
            this.headers = request.getRequestHeaders();
        }
        // An explicit URL replaces the request's own URL and method
        if (!TextUtils.isEmpty(requestUrl)) {
            this.uri = Uri.parse(requestUrl);
            this.method = StringDecoder.decode(new byte[]{}, 56);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public Uri getUri() {
        return uri;
    }
}
