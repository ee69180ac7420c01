package com.bytedance.sdk.component.eventlog.api.http;

/** A request an uploader sent, as its callback sees it. */
public interface HttpRequest {
}
