package com.kwad.sdk.api.loader;

import android.content.Context;

/**
 * The SDK loader's context wrapping. The loader wraps a host context in a
 * {@link com.kwad.sdk.api.core.ResContext} when the SDK's code and resources come from a separately
 * loaded package; in this build they are the app's own, so a context is handed back as it is and
 * no wrapper is kept to be released.
 */
public final class Wrapper {
    private Wrapper() {
    }

    public static Context wrapContextIfNeed(Context context) {
        return context;
    }

    public static void onDestroy(Context context) {
    }
}
