package com.bytedance.sdk.openadsdk.core.fc.qv;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.core.adplugin.PermissionCallback;
import com.bytedance.sdk.openadsdk.core.permission.PermissionManager;
import com.bytedance.sdk.openadsdk.core.permission.PermissionResult;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The downloader's permission request (fc/qv/p): asks the SDK's PermissionManager, tells granted or the first denial. */
public class n {
    public static void vf(Activity activity, String[] permissions, final PermissionCallback callback) {
        if (activity == null || permissions == null) {
            return;
        }
        final Set<String> waiting = new HashSet<>(Arrays.asList(permissions));
        boolean allGranted = true;
        for (String permission : permissions) {
            if (PermissionManager.getInstance().isGranted(activity, permission)) {
                waiting.remove(permission);
            } else {
                allGranted = false;
            }
        }
        if (allGranted) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        PermissionManager.getInstance().requestPermissions(activity, permissions, new com.bytedance.sdk.openadsdk.core.permission.PermissionCallback() {
            @Override
            public boolean onResult(String permission, int result) {
                if (result != PermissionResult.GRANTED) {
                    if (callback != null) {
                        callback.onDenied(permission);
                    }
                    return true;
                }
                waiting.remove(permission);
                if (waiting.isEmpty()) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
