package com.bytedance.sdk.component.http.client;

import java.net.URL;

/** What the settings guard sees of a finished call: its request's URL. */
public interface RequestInfo {
    Request request();

    interface Request {
        URL url();
    }
}
