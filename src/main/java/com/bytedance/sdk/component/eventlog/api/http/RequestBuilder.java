package com.bytedance.sdk.component.eventlog.api.http;

import java.io.IOException;

/** One upload request of the host's uploader. */
public interface RequestBuilder {
    void setUrl(String url);

    void addHeader(String name, String value);

    /** A body part: its name and bytes. */
    void setBody(String name, byte[] body);

    void setJsonBody(String json);

    HttpResponse execute() throws IOException;

    void enqueue(ResponseCallback callback);
}
