/*
 * A @KsJson record of one hybrid page load: scene, H5 version, load type and state, interval,
 * failure state and reason, and the page and package urls. Each setter stores its value and
 * returns this, so a record can be built in one chain.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class HybridLoadMsg extends ResponseModel {
    public String sceneId;
    public String h5Version;
    public int loadType;
    public int state;
    /**
     * Held as a string, not a number, so it goes out in whatever form the caller gives.
     */
    public String interval;
    public int failState;
    public String failReason;
    public String url;
    public String packageUrl;

    public HybridLoadMsg setSceneId(String sceneId) {
        this.sceneId = sceneId;
        return this;
    }

    public HybridLoadMsg setH5Version(String h5Version) {
        this.h5Version = h5Version;
        return this;
    }

    public HybridLoadMsg setLoadType(int loadType) {
        this.loadType = loadType;
        return this;
    }

    public HybridLoadMsg setState(int state) {
        this.state = state;
        return this;
    }

    public HybridLoadMsg setInterval(String interval) {
        this.interval = interval;
        return this;
    }

    /**
     * No check ties this to state; it holds whatever the caller sets.
     */
    public HybridLoadMsg setFailState(int failState) {
        this.failState = failState;
        return this;
    }

    public HybridLoadMsg setFailReason(String failReason) {
        this.failReason = failReason;
        return this;
    }

    public HybridLoadMsg setUrl(String url) {
        this.url = url;
        return this;
    }

    public HybridLoadMsg setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
        return this;
    }
}
