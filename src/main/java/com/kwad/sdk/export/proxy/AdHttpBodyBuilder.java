package com.kwad.sdk.export.proxy;

/**
 * Writes a multipart form's parts.
 */
public interface AdHttpBodyBuilder {
    void buildFormData(AdHttpFormDataBuilder builder);
}
