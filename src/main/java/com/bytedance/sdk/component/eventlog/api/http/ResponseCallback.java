package com.bytedance.sdk.component.eventlog.api.http;

import java.io.IOException;

public interface ResponseCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, IOException error);
}
