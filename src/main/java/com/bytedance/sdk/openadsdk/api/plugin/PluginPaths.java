package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Where the SDK keeps its files and preferences. Loaded as a plugin it would resolve them through
 * its plugin context; carried in the app, as here, they are the app's own Context directories.
 */
public final class PluginPaths {
    private PluginPaths() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    public static SharedPreferences getSharedPrefs(Context context, String name, int mode) {
        return getSharedPreferences(context, name, mode);
    }

    /** The app's files directory. */
    public static File getPluginDir(Context context) {
        return context.getFilesDir();
    }

    /** The app's external files directory of a type (null: its root), or null when there is no external storage. */
    public static File getPluginDir(Context context, String type) {
        return context.getExternalFilesDir(type);
    }

    public static File getBaseDir(Context context) {
        return getPluginDir(context);
    }

    public static File getRootDir(Context context) {
        return getPluginDir(context);
    }

    public static File getPrivateDirectory(Context context) {
        return getPluginDir(context);
    }

    public static File getSubDir(Context context, String name) {
        File dir = new File(getPluginDir(context), name);
        dir.mkdirs();
        return dir;
    }

    public static File getLogDir(Context context) {
        return getSubDir(context, "log");
    }

    public static File getDataDir(Context context) {
        return context.getDataDir();
    }

    /** The app's cache directory. */
    public static File getPluginFile(Context context) {
        return context.getCacheDir();
    }

    /** The app's external cache directory (the type is not used for caches). */
    public static File getPluginFile(Context context, String type) {
        return context.getExternalCacheDir();
    }

    public static File getInternalDir(Context context) {
        return getPluginFile(context);
    }

    public static File getRootDirectory(Context context) {
        return getPluginFile(context);
    }

    public static File getExternalDir(Context context) {
        return getPluginFile(context, null);
    }

    /** A named private directory of the app (Context.getDir). */
    public static File getDir(Context context, String name, int mode) {
        return context.getDir(name, mode);
    }

    public static File getPluginSubDir(Context context, String name, int mode) {
        return getDir(context, name, mode);
    }

    /** The external files directory of a type, else the files directory. */
    public static File getDirectory(Context context, String type) {
        File dir = getPluginDir(context, type);
        return dir != null ? dir : getPluginDir(context);
    }

    public static File getStorageDir(Context context, String type) {
        return getDirectory(context, type);
    }
}
