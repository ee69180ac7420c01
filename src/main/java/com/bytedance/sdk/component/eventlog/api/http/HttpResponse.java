package com.bytedance.sdk.component.eventlog.api.http;

import java.util.Map;

public interface HttpResponse {
    boolean isSuccessful();

    int getCode();

    String getMessage();

    String getBody();

    Map<String, String> getHeaders();
}
