// Stand-in for the app's early native library, which is not in the tree: only the members the code calls.
package com.o.O.Ooo;

import android.content.Context;

/**
 * Stand-in for the app's early native library (called first of all startup modules, by EarlyStartupTask).
 * The library is not part of this project and no .so is loaded: handing it the app's context does nothing.
 */
public final class NativeBridge {
    private NativeBridge() {
    }

    public static void bf2b(Context appContext) {
    }
}
