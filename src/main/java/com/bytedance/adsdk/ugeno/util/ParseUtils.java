package com.bytedance.adsdk.ugeno.util;

/** Numbers from a template's string values; the default when a value is absent or no number. */
public class ParseUtils {
    public static float toFloat(String p0, float p1) {
        if (p0 == null) {
            return p1;
        }
        try {
            return Float.parseFloat(p0.trim());
        } catch (NumberFormatException e) {
            return p1;
        }
    }

    public static int toInt(String p0, int p1) {
        if (p0 == null) {
            return p1;
        }
        try {
            return Integer.parseInt(p0.trim());
        } catch (NumberFormatException e) {
            return p1;
        }
    }
}
