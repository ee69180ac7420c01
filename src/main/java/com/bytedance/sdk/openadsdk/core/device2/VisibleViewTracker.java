/*
 * Static visibility helpers for a ViewGroup: isVisible reports false for every group, and register
 * takes a weakly held group with an ExposureTracker and has an empty body.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.core.adrender.track.ExposureTracker;
import java.lang.ref.WeakReference;

public class VisibleViewTracker {
    public static boolean isVisible(ViewGroup p0) {
        return false;
    }

    /**
     * The WeakReference lets a caller hand over the group without this call keeping it alive.
     */
    public static void register(WeakReference<ViewGroup> p0, ExposureTracker p1) {
    }
}
