package com.kwad.sdk.api.core;

import android.content.Context;

/**
 * A context that wraps another one to show the SDK's resources: it hands back the context it wraps.
 */
public interface ResContext {
    Context getDelegatedContext();
}
