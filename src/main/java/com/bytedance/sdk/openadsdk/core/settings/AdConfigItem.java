package com.bytedance.sdk.openadsdk.core.settings;

public class AdConfigItem {
    public static int cacheFlag;
    public static Object count;
    public static int delay;
    public static long duration;
    public static boolean enabled;
    public boolean excluded;
    public Object extraConfig;
    public static int level;
    public static int maxAge;
    public static Object minCount;
    public int networkMode;
    public int normalFlag;
    public static int priority;
    public static int rewardFlag;
    public String slotId;
    public static int slotValue;
    public static int status;
    public static int style;
    public static int timeout;
    public static boolean tracking;
    public static int typeValue;
    public Object url;
    private int adType;
    private int splashMode;

    public static com.bytedance.sdk.openadsdk.core.settings.AdConfigItem builder() {
        return null;
    }

    public int getAdType() {
        return adType;
    }

    public int getSplashMode() {
        return splashMode;
    }

    public void name(String p0) {
    }
}
