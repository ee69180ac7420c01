package com.qq.e.comm.constants;

/** The names of the GDT SDK's components in this app, and the key of its asset plugin (none here). */
public final class CustomPkgConstants {
    private CustomPkgConstants() {
    }

    public static String getAssetPluginXorKey() {
        return "";
    }

    public static String getADActivityName() {
        return "com.qq.e.ads.ADActivity";
    }

    public static String getPortraitADActivityName() {
        return getADActivityName();
    }

    public static String getLandscapeADActivityName() {
        return getADActivityName();
    }

    public static String getDownLoadServiceName() {
        return "com.qq.ads.comm.DownloadService";
    }
}
