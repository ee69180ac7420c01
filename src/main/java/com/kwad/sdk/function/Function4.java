package com.kwad.sdk.function;

/**
 * A function of one value.
 */
public interface Function4<T, R> {
    R apply(T t);
}
