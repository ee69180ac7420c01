package com.kwad.sdk.function;

/**
 * Takes one item.
 */
public interface ItemConsumer<T> {
    void accept(T item);
}
