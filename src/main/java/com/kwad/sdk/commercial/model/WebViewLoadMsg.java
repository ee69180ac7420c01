/*
 * A @KsJson record of one web view load: url, state, interval, failure reason and cost time. Its
 * setters return this for chaining.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class WebViewLoadMsg extends ResponseModel {
    public String url;
    public int state;
    /**
     * interval and costTime are strings, not numbers, so they are written as the caller formatted
     * them.
     */
    public String interval;
    public String failReason;
    public String costTime;

    public WebViewLoadMsg setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebViewLoadMsg setState(int state) {
        this.state = state;
        return this;
    }

    public WebViewLoadMsg setInterval(String interval) {
        this.interval = interval;
        return this;
    }

    public WebViewLoadMsg setFailReason(String failReason) {
        this.failReason = failReason;
        return this;
    }

    public WebViewLoadMsg setCostTime(String costTime) {
        this.costTime = costTime;
        return this;
    }
}
