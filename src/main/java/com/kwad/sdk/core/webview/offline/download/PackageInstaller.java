package com.kwad.sdk.core.webview.offline.download;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.cache.ResourceFileUtils;
import com.kwad.sdk.download.model.ApkInfo;

import java.io.File;
import java.io.IOException;

/**
 * Installs a downloaded H5 offline package: unpacks it into the package's resource folder.
 */
public final class PackageInstaller {
    private PackageInstaller() {
    }

    /** True when the package is unpacked and its resource manifest is in place. */
    public static boolean putResource(Context context, ApkInfo apkInfo) {
        if (context == null || apkInfo == null || TextUtils.isEmpty(apkInfo.filePath)
                || !new File(apkInfo.filePath).isFile()) {
            return false;
        }
        String targetDir = ResourceFileUtils.getResourcePath(context, apkInfo.md5);
        if (targetDir == null) {
            return false;
        }
        try {
            ResourceFileUtils.unzip(context, apkInfo.filePath, targetDir);
        } catch (IOException e) {
            LogManager.printStackTraceOnly(e);
            return false;
        }
        String manifest = ResourceFileUtils.getNestedResourcePath(context, apkInfo.md5);
        return manifest != null && new File(manifest).isFile();
    }
}
