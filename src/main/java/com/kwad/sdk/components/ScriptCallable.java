package com.kwad.sdk.components;

import androidx.annotation.Nullable;

/**
 * A function that a TK script calls on the SDK: it gets the script's arguments and gives back its result.
 */
public interface ScriptCallable {
    Object call(@Nullable Object... args);
}
