/*
 * Shows toasts through the platform Toast and skips a null context; showToast uses the short
 * duration. Toast needs a thread with a Looper.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        if (context != null) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
