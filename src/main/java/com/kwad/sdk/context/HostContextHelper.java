package com.kwad.sdk.context;

import android.content.Context;

/**
 * The host-side context wrapping: a host that loads the SDK on its own wraps the SDK's contexts in
 * {@link ContextDelegate}s. Here the SDK is compiled into the app, so the mode is off and contexts are
 * only unwrapped where one arrives wrapped.
 */
public final class HostContextHelper {
    private HostContextHelper() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static Context wrapContextIfNeed(Context context) {
        return context;
    }

    public static Context unwrapContext(Context context) {
        return context instanceof ContextDelegate ? ((ContextDelegate) context).getDelegatedContext() : context;
    }

    public static Context getAppContext(Context context) {
        return unwrapContext(context).getApplicationContext();
    }
}
