/*
 * Builds and shows Android toasts. Both show overloads return quietly when the context or text is
 * null, but makeText has no such check. The duration maps 1 to LENGTH_LONG and any other value to
 * LENGTH_SHORT, so 0, 2 or -1 all give a short toast.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.widget.Toast;

/** Toasts for the SDK's screens: text, length (0 short, 1 long), optional gravity and offsets. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // The toast is built first and only then placed, so gravity and offsets hold before any
        // show call.
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text, int duration, int gravity, int xOffset, int yOffset) {
        if (context == null || text == null) {
            return;
        }
        // This uses makeText, so gravity and offsets are set before the toast shows.
        makeText(context, text, duration, gravity, xOffset, yOffset).show();
    }

}
