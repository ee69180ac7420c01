package com.app.container;

/**
 * Stand-in for the native side of the app's config store and of its transparent activity (a native library
 * that is not part of this project; no .so is loaded): starting the store and setting the window mode do nothing.
 */
public final class NativeBridge {
    private NativeBridge() {
    }

    /** ConfigStore.init: starts the native config store. */
    public static void freMZyZuyjR() {
    }

    /** TransparentActivity.onResume: the window mode it runs in. */
    public static void WcTJsVLzUDpvEWQP(int mode) {
    }
}
