package com.bytedance.adsdk.ugeno.util;

public class ParseUtils {
    public static float toFloat(String p0, float p1) {
        return 0;
    }

    public static int toInt(String p0, int p1) {
        return 0;
    }
}
