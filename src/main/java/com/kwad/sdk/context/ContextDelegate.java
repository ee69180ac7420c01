package com.kwad.sdk.context;

import com.kwad.sdk.api.core.ResContext;

/**
 * A context the host wraps around the SDK's (see {@link HostContextHelper}); it hands back the one it wraps.
 */
public interface ContextDelegate extends ResContext {
}
