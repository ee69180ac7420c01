/*
 * Answers whether a permission is usable by this app. hasPermission picks a path by API level:
 * from 19 up it asks AppOpsManager through checkAppOps, and below that it asks PackageManager
 * through checkLegacy. checkAppOps first turns the permission string into an app-op name, using a
 * fixed table for three permissions and a text rewrite for the rest. It then treats a mode of 0 as
 * granted. On API 19 and above, callers get false only when checkOp returns a non-zero mode,
 * because any exception on that path counts as granted.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import com.bytedance.sdk.component.utils.Logger;
import com.guard.text.codec.StringDecoder;

import guard.runtime.text.codec.strings.TextDecoder;

public final class AppOpsPermissionChecker {
    private static final String TAG = "";

    private AppOpsPermissionChecker() {
    }

    /**
     * PackageManager.checkPermission returns PERMISSION_GRANTED (0) when the package holds the
     * permission, so any other value maps to false.
     */
    private static boolean checkLegacy(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        return packageManager.checkPermission(str, packageName) == 0;
    }

    private static boolean checkAppOps(Context context, String str) {
        String str2;
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, 16) + str);
        try {
            // Map the permission to its app-op name.
            int hashCode = str.hashCode();
            // type records which of the three known permissions matched; -1 means none did, and
            // the generic rewrite below is used instead.
            int type = -1;
            // The hash comparison narrows the candidates cheaply, and equals confirms the match,
            // since distinct strings can share a hash code.
            if (hashCode == -1888586689) {
                if (str.equals(TextDecoder.decode(new byte[]{}, 45))) {
                    type = 1;
                }
            } else if (hashCode == -63024214) {
                if (str.equals(TextDecoder.decode(new byte[]{}, 108))) {
                    type = 0;
                }
            } else if (hashCode == -5573545) {
                if (str.equals(StringDecoder.decode(new byte[]{}, 133))) {
                    type = 2;
                }
            }
            if (type == 0) {
                str2 = StringDecoder.decode(new byte[]{}, 133);
            } else if (type == 1) {
                str2 = TextDecoder.decode(new byte[]{}, 187);
            } else if (type == 2) {
                str2 = StringDecoder.decode(new byte[]{}, 128);
            } else {
                // For unlisted permissions the op name comes from replacing the first match of a
                // pattern and lower-casing the result; replaceFirst treats its first argument as a
                // regular expression.
                str2 = str.replaceFirst(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 167)).toLowerCase();
            }
            // AppOpsManager.checkOp needs API 19, so older devices are reported as allowed here.
            if (Build.VERSION.SDK_INT < 19) {
                return true;
            }
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 215));
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid, so the check normally targets the app itself.
            int callingUid = Binder.getCallingUid();
            String packageName = context.getPackageName();
            int checkOp = appOpsManager.checkOp(str2, callingUid, packageName);
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, 27) + checkOp + StringDecoder.decode(new byte[]{}, 67) + str2);
            // 0 is MODE_ALLOWED; every other mode falls through to the false result below.
            if (checkOp == 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.info(TAG, TextDecoder.decode(new byte[]{}, 33) + e);
            return true;
        }
        // Reached only with a non-zero mode; the log call is wrapped so that a logging failure
        // cannot change the false result.
        try {
            Logger.info(TAG, TextDecoder.decode(new byte[]{}, 89) + str2);
        } catch (Exception e) {
            Logger.info(TAG, TextDecoder.decode(new byte[]{}, 33) + e);
        }
        return false;
    }

    public static boolean hasPermission(Context context, String str) {
        if (Build.VERSION.SDK_INT >= 19) {
            return checkAppOps(context, str);
        }
        return checkLegacy(context, str);
    }
}
