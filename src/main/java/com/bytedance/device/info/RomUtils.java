/*
 * Answers device-identification questions from Build fields, a class lookup and the first line of
 * a shell command's output. checkClassPresent performs its class lookup once and keeps the answer
 * in LogUploader.classFound, with a local flag recording that the lookup happened.
 * hasPrefixOrKnownBrand tests a given or command-derived value for a prefix and falls back to
 * isKnownBrand, which tests Build.BRAND and then Build.MANUFACTURER. Comparisons lowercase with
 * the default locale, and runShellCommand and isKnownBrand absorb any Throwable into null or
 * false.
 */
package com.bytedance.device.info;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.vf.net.LogUploader;
import com.obfuscation.strings.runtime.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import obfuscated.text.runtime.cipher.decoder.ByteStringDecoder;

/**
 * 设备 ROM 与品牌判断工具
 */
public class RomUtils {

    /**
     * Set after a lookup that returns or throws an Exception, so later calls skip Class.forName.
     */
    private static boolean checked = false;

    public static boolean checkClassPresent() {
        if (!checked) {
            try {
                Class<?> clazz = Class.forName(ByteStringDecoder.decode(new byte[]{}, 5));
                if (clazz != null) {
                    LogUploader.classFound = true;
                    checked = true;
                    return true;
                }
            } catch (Exception e) {
            }
            // On a failed lookup the method still returns LogUploader.classFound, whatever value
            // that shared field holds.
            checked = true;
        }
        return LogUploader.classFound;
    }

    public static boolean matchesBuildInfo() {
        // True when Build.DISPLAY contains one decoded token or Build.USER exactly equals another.
        return (Build.DISPLAY.contains(ByteStringDecoder.decode(new byte[]{}, 252)) || Build.USER
                .equals(ByteStringDecoder.decode(new byte[]{}, 183)));
    }

    private static String runShellCommand(String command) {
        BufferedReader reader = null;
        String result = null;
        try {
            // The command runs as a decoded prefix followed by the argument; String.valueOf turns
            // a null argument into the text null.
            java.lang.Process p = Runtime.getRuntime().exec(ByteStringDecoder.decode(new byte[]{}, 245)
                    .concat(String.valueOf(command)));
            reader = new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is kept; null means there was no output or a failure
            // during exec or read.
            result = reader.readLine();
            reader.close();
        } catch (Throwable e) {
        } finally {
            // Also attempted here so the reader is released when readLine throws before the
            // explicit close.
            IoUtils.closeQuietly(reader);
        }
        return result;
    }

    /**
     * 判断给定值（为空时取默认命令输出）是否以指定前缀开头，否则按设备品牌判断
     *
     * @param value 待判断的值
     * @return 匹配时返回true，否则反之
     */
    public static boolean hasPrefixOrKnownBrand(String value) {
        // Empty or null input is replaced by the default command's first line before the prefix
        // test.
        if (TextUtils.isEmpty(value)) {
            value = RomUtils.getDefaultCommandResult();
        }
        if (!TextUtils.isEmpty(value) && value.toLowerCase(Locale.getDefault())
                .startsWith(ByteStringDecoder.decode(new byte[]{}, 106))) {
            return true;
        }
        // Reached both when the value is empty and when it lacks the prefix, so a matching brand
        // wins either way.
        return isKnownBrand();
    }


    public static String getDefaultCommandResult() {
        return runShellCommand(StringDecoder.decode(new byte[]{}, 254));
    }

    public static boolean isKnownBrand() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.getDefault())
                    .startsWith(StringDecoder.decode(new byte[]{}, 38))) {
                return true;
            }
            String manufacturer = Build.MANUFACTURER;
            // An empty manufacturer ends the check, since the brand test has already failed.
            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            }
            if (manufacturer.toLowerCase(Locale.getDefault())
                    .startsWith(StringDecoder.decode(new byte[]{}, 228))) {
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }
}
