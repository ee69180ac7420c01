package com.kwad.sdk.core.signature;

import java.util.Map;

/**
 * What the SDK's requests go through before they are sent: their common headers, their signature, and the
 * cipher of their bodies and answers.
 */
public interface RequestEncryptor {
    void addSignature(String url, Map<String, String> headers, String payload);

    String encrypt(String plainText);

    void addHeaders(Map<String, String> headers);

    String getResponseData(String response);
}
