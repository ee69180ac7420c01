/*
 * Resolves the directories where crash data is stored. init stores a context and a directory in
 * static fields. getRootDir prefers that directory; otherwise it builds a fixed subdirectory under
 * getDataDir of the first context found among the stored one, ServiceProvider and ReflectUtils.
 * The log, dump and temp directories are fixed children of the root, and their getters do not
 * create them; ensureDir creates a directory chain on demand.
 */
package com.kwad.sdk.crash.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileStreamUtils;
import com.kwad.sdk.utils.ReflectUtils;

import java.io.File;

import secure.strings.runtime.codec.bytes.ByteStringDecoder;

public final class CrashStorage {
    private static Context appContext;
    private static String customDir;

    /**
     * Returns null when no context can be found. The root is created with mkdir, which makes one
     * level only, and its result is ignored.
     */
    public static File getRootDir() {
        File file;
        if (!TextUtils.isEmpty(customDir)) {
            file = new File(customDir);
        } else {
            Context context = appContext;
            Context resolved = context != null ? context : ServiceProvider.getContext();
            if (resolved == null) {
                try {
                    // Any failure of the reflective lookup is swallowed, leaving resolved null.
                    resolved = ReflectUtils.getContext();
                } catch (Throwable ignored) {
                }
            }
            if (resolved != null) {
                file = new File(getDataDir(resolved), StringDecoder.decode(new byte[]{}, 89));
            } else {
                file = null;
            }
        }
        if (file != null && !file.exists()) {
            file.mkdir();
        }
        return file;
    }

    public static File getLogDir() {
        // If the root is null, java.io.File treats the child name as a relative path.
        return new File(getRootDir(), ByteStringDecoder.decode(new byte[]{}, 16));
    }

    public static File getDumpDir() {
        return new File(getRootDir(), StringDecoder.decode(new byte[]{}, 158));
    }

    public static File getTempDir() {
        return new File(getRootDir(), StringDecoder.decode(new byte[]{}, 181));
    }

    // Picks the external files dir on API 29+, otherwise the app data dir with path-based fallbacks.
    private static File getDataDir(Context context) {
        File dataDir;
        if (Build.VERSION.SDK_INT >= 29) {
            return new File(context.getExternalFilesDir(null).getAbsolutePath());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            dataDir = context.getDataDir();
        } else {
            dataDir = null;
        }
        // Below API 24, or whenever getDataDir returned null, the path is built from the system
        // data directory and the package name; if that path does not exist, a second fixed-prefix
        // path is returned without checking it.
        if (dataDir == null) {
            dataDir = new File(Environment.getDataDirectory().getPath() + StringDecoder.decode(new byte[]{}, 232) + context.getPackageName());
            if (!dataDir.exists()) {
                return new File(StringDecoder.decode(new byte[]{}, 5) + context.getPackageName());
            }
        }
        return dataDir;
    }

    /**
     * Call this before the getters so the stored context and directory are used. The str value is
     * replaced on the next line by what readString yields, so an empty result sends getRootDir to
     * the data-dir fallback.
     */
    public static void init(@NonNull Context context, @Nullable String str) {
        appContext = context;
        customDir = str;
        customDir = FileStreamUtils.readString(context, StringDecoder.decode(new byte[]{}, 133));
    }

    public static boolean ensureDir(File file) {
        // Returns false for null, or when mkdirs fails on a missing path.
        return file != null && (file.exists() || file.mkdirs());
    }
}
