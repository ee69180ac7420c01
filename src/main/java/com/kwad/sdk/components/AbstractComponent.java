package com.kwad.sdk.components;

import android.content.Context;

/**
 * A component the SDK starts at init: it is registered under {@link #getComponentsType()} in
 * {@link ComponentRegistry}, the lower {@link #priority()} first, then {@link #init(Context)} runs.
 */
public abstract class AbstractComponent {
    public abstract Class getComponentsType();

    public abstract void init(Context context);

    public int priority() {
        return 0;
    }
}
