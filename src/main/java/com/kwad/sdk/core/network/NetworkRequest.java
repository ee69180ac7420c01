package com.kwad.sdk.core.network;

import org.json.JSONObject;

import java.util.Map;

/**
 * A request the SDK sends to one of its servers: where, with which headers and body.
 */
public interface NetworkRequest {
    String getUrl();

    Map<String, String> getHeader();

    JSONObject getBody();
}
