package com.kwad.sdk.functions;

/**
 * {@link com.kwad.sdk.function.ItemConsumer} under the name some callers import.
 */
public interface ItemConsumer<T> extends com.kwad.sdk.function.ItemConsumer<T> {
}
