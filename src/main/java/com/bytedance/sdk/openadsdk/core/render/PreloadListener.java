/*
 * Requires implementors to supply two boolean methods: loadAndDisplay takes nine arguments and
 * loadSplash takes seven.
 */
package com.bytedance.sdk.openadsdk.core.render;

public interface PreloadListener {
    boolean loadAndDisplay(String p0, String p1, String p2, int p3, String p4, String p5, int p6, String p7, String p8);

    boolean loadSplash(String p0, String p1, String p2, String p3, int p4, String p5, String p6);
}
