/*
 * Holds no state: both constructors ignore their arguments, and the two event methods and nested
 * Callback class are empty.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.videoplay;

import android.content.Context;

public class GestureTouchListener {
    public GestureTouchListener(Context p0, Object p1, int p2) {
    }

    public GestureTouchListener() {
    }

    public void onDismissed() {
    }

    public void onTriggered() {
    }

    public static class Callback {
    }
}
