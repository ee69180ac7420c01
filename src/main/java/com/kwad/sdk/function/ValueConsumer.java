package com.kwad.sdk.function;

/**
 * Takes the value a task produced.
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
