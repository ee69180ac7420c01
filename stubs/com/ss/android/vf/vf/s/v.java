package com.ss.android.vf.vf.s;

import java.util.Map;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Sends the download library's HTTP requests: a request with parameters, or a body. */
public interface v {
    void vf(String method, String url, Map<String, Object> params, bz callback);

    void vf(String url, byte[] data, String contentType, int type, bz callback);
}
