/*
 * Thin wrappers over platform permission calls that can run on any API level: requesting is
 * skipped before API 23, and a self-check that throws falls back to an answer chosen by API level.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.bytedance.sdk.component.utils.Logger;

import guard.runtime.text.codec.strings.TextDecoder;

public class PermissionCompat {
    /**
     * Before API 23 permissions are granted at install time, so no dialog is shown and no result
     * is delivered to the activity.
     */
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(strArr, i);
        }
    }

    public static int checkSelfPermission(Context context, String str) {
        if (str == null) {
            throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 135));
        }
        try {
            return context.checkPermission(str, Process.myPid(), Process.myUid());
        } catch (Throwable th) {
            Logger.error(th);
            // On failure, API 23 and above reports denied (-1), while older levels report granted
            // (0), matching install-time grants.
            return Build.VERSION.SDK_INT >= 23 ? -1 : 0;
        }
    }
}
