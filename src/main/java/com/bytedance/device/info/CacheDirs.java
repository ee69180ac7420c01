/*
 * Resolves a base directory for the SDK's files, then builds two File handles under it and two
 * strings stamped with the current nanosecond clock. The directory comes from PluginPaths: the
 * plugin directory when there is one, otherwise a sub-directory named from the app's package name
 * between two decoded pieces. A null path or any exception falls back to a decoded constant path.
 * Each File getter resolves the directory again on every call, since nothing is cached.
 */
package com.bytedance.device.info;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.text.crypto.strings.codec.StringDecoder;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.strings.codec.bytes.ByteStringDecoder;

import java.io.File;

public class CacheDirs {

    @SuppressLint("SdCardPath")
    private static String resolveCacheDir(@NonNull Context context) {
        try {
            String path = null;
            if (PluginPaths.getPluginDir(context) != null) {
                path = PluginPaths.getPluginDir(context).getPath();
            } else {
                // The name is prefix + package name + suffix, requested with mode 0; a null result
                // leaves path null and leads to the fallback.
                File file = PluginPaths.getPluginSubDir(context, new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 26)).append(context.getPackageName()).append(ByteStringDecoder.decode(new byte[]{}, 57)).toString(), 0);
                if (file != null) {
                    path = file.getPath();
                }
            }
            if (path != null) {
                return path;
            }
        } catch (Exception e) {
            // Exceptions from PluginPaths are only logged, so callers always get a usable path
            // string.
            Logger2.logException(e);
        }
        return StringDecoder.decode(new byte[]{}, 76);
    }

    public static File getCacheFile(@NonNull Context context) {
        // The parent is re-resolved here, so this file can move if the plugin directory appears or
        // disappears between calls.
        return new File(resolveCacheDir(context), ByteStringDecoder.decode(new byte[]{}, 231));
    }

    public static File getTempFile(@NonNull Context context) {
        return new File(resolveCacheDir(context), StringDecoder.decode(new byte[]{}, 252));
    }

    public static String createUniqueId() {
        // Values differ between calls only as far as System.nanoTime has advanced between them.
        return String.format(ByteStringDecoder.decode(new byte[]{}, 104), String.valueOf(System.nanoTime()));
    }

    public static String createUniqueToken() {
        return String.format(StringDecoder.decode(new byte[]{}, 157), String.valueOf(System.nanoTime()));
    }
}
