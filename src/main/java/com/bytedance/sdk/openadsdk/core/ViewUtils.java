/*
 * Both isViewVisible overloads report false for every argument, including a null web view.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.widget.SSWebView;

public class ViewUtils {
    public static boolean isViewVisible(SSWebView p0, int p1, int p2) {
        return false;
    }

    public static boolean isViewVisible(float p0, boolean p1) {
        return false;
    }
}
