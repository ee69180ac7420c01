package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;

public class PluginPaths {
    public static File getBaseDir(Context p0) {
        return null;
    }

    public static void getDataDir(Context p0) {
    }

    public static File getDir(Context p0, String p1, int p2) {
        return null;
    }

    public static File getDirectory(Context p0, String p1) {
        return null;
    }

    public static void getExternalDir(Context p0) {
    }

    public static void getInternalDir(Context p0) {
    }

    public static void getLogDir(Context p0) {
    }

    public static File getPluginDir(Context p0) {
        return null;
    }

    public static File getPluginDir(Context p0, Object p1) {
        return null;
    }

    public static File getPluginFile(Context p0) {
        return null;
    }

    public static SharedPreferences getPreferences(Context p0, String p1, int p2) {
        return null;
    }

    public static void getPrivateDirectory(Context p0) {
    }

    public static void getRootDir(Context p0) {
    }

    public static File getRootDirectory(Context p0) {
        return null;
    }

    public static SharedPreferences getSharedPreferences(Object p0, String p1, int p2) {
        return null;
    }

    public static SharedPreferences getSharedPrefs(Object p0, String p1, int p2) {
        return null;
    }

    public static void getStorageDir(Context p0, String p1) {
    }

    public static File getSubDir(Context p0, String p1) {
        return null;
    }
}
