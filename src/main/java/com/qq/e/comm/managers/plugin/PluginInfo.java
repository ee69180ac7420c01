/*
 * Pairs a plugin file with its info file and checks them together. loadVerifiedInfo reads the info
 * text, splits it into a version and a signature, and asks SignatureVerifier to match the
 * signature against the plugin file's digest before storing either value. From API level 34 it can
 * also require the plugin file to be read-only. verifyFiles moves the pair to new paths through
 * PluginFiles.moveFile.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.text.codec.util.TextDecoder;

import java.io.File;

public class PluginInfo {

    /**
     * signedDigest and version are set only after a successful signature check, but rawInfo is set
     * as soon as the file is read.
     */
    public String signedDigest;
    public String rawInfo;
    public int version;

    public final File pluginFile;
    public final File infoFile;

    public PluginInfo(File pluginFile, File infoFile) {
        this.pluginFile = pluginFile;
        this.infoFile = infoFile;
    }

    public String getRawInfo() {
        return rawInfo;
    }

    public int getVersion() {
        return version;
    }

    public String getSignedDigest() {
        return signedDigest;
    }

    /**
     * Used with a default of 0, so a version field such as "abc" loads as version 0.
     */
    public final int parseIntOrDefault(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Throwable unused) {
            return defaultValue;
        }
    }

    public boolean loadVerifiedInfo(Context context, boolean setReadOnly) {
        try {
            if (!infoFile.exists() || !pluginFile.exists()) {
                return false;
            }
            rawInfo = PluginFiles.readTextFile(infoFile);
            if (TextUtils.isEmpty(rawInfo)) {
                return false;
            }
            String[] split = rawInfo.split(TextDecoder.decode(new byte[]{}, 192));
            // Exactly two fields are required; a signature that itself contains the separator
            // fails here.
            if (split.length != 2) {
                return false;
            }

            String signature = split[1];
            int parsedVersion = parseIntOrDefault(split[0], 0);

            if (!SignatureVerifier.getInstance().verifyFile(signature, pluginFile)) {
                return false;
            }

            signedDigest = signature;
            version = parsedVersion;

            if (Build.VERSION.SDK_INT < 34) {
                return true;
            }

            ApplicationInfo appInfo = (context != null) ? context.getApplicationInfo() : null;
            // Without a context, with a target SDK below 34, or when setReadOnly is false,
            // verification alone is enough.
            if (appInfo == null || appInfo.targetSdkVersion < 34 || !setReadOnly) {
                return true;
            }
            // A writable or executable file must be made read-only, and the result of setReadOnly
            // decides; otherwise the file is already read-only and only needs to be readable.
            return pluginFile.canWrite() || pluginFile.canExecute() ? pluginFile.setReadOnly() : pluginFile.canRead();
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Each file is moved only when its target path differs from the stored one. Because of
     * short-circuiting, the info file is not moved if the plugin move fails.
     */
    public boolean verifyFiles(File pluginFile, File infoFile, Context context) {
        return pluginFile != null && infoFile != null &&
                (pluginFile.equals(this.pluginFile) ||
                        PluginFiles.moveFile(this.pluginFile, pluginFile, context, true)) &&
                (infoFile.equals(this.infoFile) ||
                        PluginFiles.moveFile(this.infoFile, infoFile, context, false));
    }
}
