package com.bytedance.sdk.component.eventlog.api;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.http.RequestBuilder;

import org.json.JSONObject;

import java.util.List;

/** The host's uploader of events: where to send, how to pack and encrypt, and its requests. */
public interface UploadClient {
    RequestBuilder newRequest();

    String getBatchUrl();

    String getSingleUrl();

    String getCallbackUrl();

    boolean isCallbackEnabled();

    int getPayloadVersion();

    JSONObject getServerConfig();

    JSONObject buildBatch(List<CacheItem> items, boolean rooted);

    JSONObject wrapPlain(JSONObject data);

    byte[] encrypt(JSONObject data, int payloadVersion);

    byte[] encryptSingle(JSONObject data, int payloadVersion);
}
