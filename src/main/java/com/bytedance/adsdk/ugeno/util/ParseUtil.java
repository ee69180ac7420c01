/*
 * Turns template strings into numbers and booleans, giving back the caller's default for anything
 * that does not parse. Each parser trims surrounding whitespace first.
 */
package com.bytedance.adsdk.ugeno.util;

/**
 * Template values arrive as strings; a value that does not parse gives the default.
 */
public class ParseUtil {
    public static int parseInt(String value, int defaultValue) {
        try {
            // A null value throws from trim(), and the catch below handles that, so null also
            // gives the default. For example, " 42 " gives 42, while "4.2" or "" gives
            // defaultValue.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        try {
            // Float.parseFloat also accepts forms such as "1e3", "NaN" and "Infinity", so these
            // return a number rather than the default.
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String s = value.trim();
        // Only the words true and false are recognised, in any letter case; "1" or "yes" fall
        // through to the default.
        if (Boolean.TRUE.toString().equalsIgnoreCase(s)) {
            return true;
        }
        if (Boolean.FALSE.toString().equalsIgnoreCase(s)) {
            return false;
        }
        return defaultValue;
    }
}
