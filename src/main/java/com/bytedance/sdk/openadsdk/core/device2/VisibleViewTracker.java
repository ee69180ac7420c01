package com.bytedance.sdk.openadsdk.core.device2;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.adrender.track.ExposureTracker;

import java.lang.ref.WeakReference;

/** Asks an exposure tracker to check its container once the main thread has drawn it, and says whether it shows on screen. */
public class VisibleViewTracker {
    public static boolean isVisible(ViewGroup p0) {
        return p0 != null && p0.isShown() && p0.getGlobalVisibleRect(new Rect());
    }

    public static void register(final WeakReference<ViewGroup> p0, final ExposureTracker p1) {
        ViewGroup container = p0.get();
        if (container != null) {
            container.post(p1::onVisibilityCheck);
        }
    }
}
