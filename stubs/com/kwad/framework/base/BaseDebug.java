// Stand-in for the ad SDK's bundled framework library (not in the tree, not served by any registry): its
// debug switch, off.
package com.kwad.framework.base;

public final class BaseDebug {
    public static boolean isDebug = false;

    private BaseDebug() {
    }
}
