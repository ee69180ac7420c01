package com.bytedance.sdk.openadsdk.uv;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether an ad's app was installed when its splash showed, checked at the show and kept by package. */
public class vf {
    private static final vf INSTANCE = new vf();
    private final Map<String, Boolean> installedAtShow = new ConcurrentHashMap<>();

    public static vf vf() {
        return INSTANCE;
    }

    public void vf(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return;
        }
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        installedAtShow.put(packageName, installed);
    }
}
