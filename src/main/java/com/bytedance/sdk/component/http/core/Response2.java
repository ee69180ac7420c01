package com.bytedance.sdk.component.http.core;

import okhttp3.Protocol;

/** The protocol a failed connection tried (the callers name it Response2). */
public final class Response2 {
    public final Protocol protocol;

    public Response2(Protocol protocol) {
        this.protocol = protocol;
    }
}
