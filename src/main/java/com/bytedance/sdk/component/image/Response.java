package com.bytedance.sdk.component.image;

import java.util.Map;

/** What a fetch answered: its status, headers and body (the bytes, or the Throwable it failed with). */
public interface Response {
    int getCode();

    String getMessage();

    Object getBody();

    Map<String, String> getHeaders();
}
