// Stand-in for the ad SDK's bundled framework library (not in the tree, not served by any registry): its
// debug switch, off.
package com.kwad.framework.core;

public final class FrameworkDebug {
    public static boolean isDebug = false;

    private FrameworkDebug() {
    }
}
