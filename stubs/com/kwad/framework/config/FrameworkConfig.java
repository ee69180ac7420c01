// Stand-in for the ad SDK's bundled framework library (its downloader fork; not in the tree, not served
// by any registry): its build switches. Debug and develop builds are off; nothing forces the framework on.
package com.kwad.framework.config;

public final class FrameworkConfig {
    public static boolean isDebug = false;
    public static boolean isDevelopEnable = false;
    public static boolean forceEnabled = false;

    private FrameworkConfig() {
    }
}
