package com.kwad.sdk.core;

/**
 * Makes an empty model for {@link com.kwad.sdk.utils.JsonUtils#fromJson} to fill.
 */
public interface JsonModelCreator<T extends JsonModel> {
    T newInstance();
}
