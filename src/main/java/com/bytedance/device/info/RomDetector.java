/*
 * Builds a firmware version string by testing the device against a series of vendor fingerprints
 * and formatting the first one that matches. Fingerprints come from Build fields, from RomUtils
 * checks and from system values read by readSystemProperty, which starts a short-lived process and
 * keeps the first line of its output. getRomVersion sets the order of the checks and falls back to
 * Build.DISPLAY when none matches. The keyword fields are decoded once when the class loads, and
 * all other strings are decoded on each call.
 */
package com.bytedance.device.info;

import android.os.Build;
import android.text.TextUtils;

import com.strings.codec.support.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import textcodec.obfuscation.runtime.keyed.bytes.KeyedStringDecoder;

public class RomDetector {

    private static final CharSequence romKey        =KeyedStringDecoder.decode(new byte[]{}, 158);

    /**
     * Subject strings are lowercased in the default locale before the contains tests against these
     * keywords, so a keyword matches only if it has no uppercase letters.
     */
    private static final CharSequence displayKeyword      = StringDecoder.decode(new byte[]{}, 71);
    private static final CharSequence propKeyword      = StringDecoder.decode(new byte[]{}, 24);

    /**
     * The result is a decoded prefix, a property value, a decoded separator and
     * Build.VERSION.INCREMENTAL. It is an empty string when the RomUtils class check fails.
     */
    public static String getIncrementalInfo() {
        if (RomUtils.checkClassPresent()) {
            return new StringBuilder(KeyedStringDecoder.decode(new byte[]{}, 112))
                    .append(
                            readSystemProperty(KeyedStringDecoder.decode(new byte[]{}, 124))).append(
                            KeyedStringDecoder.decode(new byte[]{}, 48)).append(Build.VERSION.INCREMENTAL).toString();
        }
        return "";
    }

    public static boolean hasKeywordProperty() {
        final String property = readSystemProperty(KeyedStringDecoder.decode(new byte[]{}, 149));
        return !TextUtils.isEmpty(property) && property.toLowerCase(Locale.getDefault()).contains(propKeyword);
    }

    public static String getRomDisplayInfo() {
        if (hasPropertyValue()) {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 124)).append(
                    readSystemProperty(KeyedStringDecoder.decode(new byte[]{}, 216))).append(
                    KeyedStringDecoder.decode(new byte[]{}, 97)).append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static String getDisplayKeywordVersion() {
        final String romProperty = RomUtils.getDefaultCommandResult();
        // This check tests the output of RomUtils.getDefaultCommandResult instead of a Build field
        // or property, and on a match it returns that output followed by a separator and
        // Build.DISPLAY.
        if (romProperty != null && romProperty.toLowerCase(Locale.getDefault()).contains(KeyedStringDecoder.decode(new byte[]{}, 227))) {
            return romProperty + StringDecoder.decode(new byte[]{}, 194) + Build.DISPLAY;
        }
        return "";
    }

    public static String getDisplayInfoAlt() {
        if (isManufacturerMatch()) {
            return new StringBuilder(KeyedStringDecoder.decode(new byte[]{}, 28)).append(
                    readSystemProperty(StringDecoder.decode(new byte[]{}, 114))).append(StringDecoder.decode(new byte[]{}, 103)).append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static boolean isBrandMatch() {
        // Joining the two fields lets one contains test find a keyword in either the manufacturer
        // or the brand.
        String fullBrand = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(fullBrand)) return false;
        String safeFullBrand = fullBrand.toLowerCase(Locale.getDefault());
        return safeFullBrand.contains(
                KeyedStringDecoder.decode(new byte[]{},146)) ||
                safeFullBrand.contains(StringDecoder.decode(new byte[]{},246));
    }

    public static String getKeywordDisplay() {
        final String safeDisplay = Build.DISPLAY;
        if (safeDisplay != null &&
                safeDisplay.toLowerCase(Locale.getDefault()).contains(KeyedStringDecoder.decode(new byte[]{}, 119))) {
            return safeDisplay;
        }
        return "";
    }

    public static boolean isManufacturerMatch() {
        String MANUFACTURER = Build.MANUFACTURER;
        return !TextUtils.isEmpty(MANUFACTURER) &&
                MANUFACTURER.toLowerCase(Locale.getDefault()).contains(KeyedStringDecoder.decode(new byte[]{}, 5));
    }

    public static String getPropertyCombinedInfo() {
        return readSystemProperty(KeyedStringDecoder.decode(new byte[]{}, 49)) +
                StringDecoder.decode(new byte[]{}, 218) +
                readSystemProperty(StringDecoder.decode(new byte[]{}, 91));
    }

    public static String getPropertyWithDisplay() {
        return readSystemProperty(KeyedStringDecoder.decode(new byte[]{}, 233)) +
                KeyedStringDecoder.decode(new byte[]{}, 247) +
                Build.DISPLAY;
    }

    public static String getDisplayWithProperty() {
        return Build.DISPLAY +
                StringDecoder.decode(new byte[]{}, 65) +
                readSystemProperty(KeyedStringDecoder.decode(new byte[]{}, 131));
    }

    // 属性存在检测
    public static boolean hasPropertyValue() {
        return !TextUtils.isEmpty(readSystemProperty(KeyedStringDecoder.decode(new byte[]{}, 56)));
    }

    /**
     * Earlier branches take precedence. The first three branches return their formatter's result
     * even when it is empty, without trying any later check. Empty results from
     * getDisplayKeywordVersion and getRomDisplayInfo are skipped instead. For example, a device
     * that fails every test but has a non-empty value for the hasPropertyValue key gets
     * getRomDisplayInfo, and a device that fails that test too gets plain Build.DISPLAY.
     */
    public static String getRomVersion() {
        if (RomUtils.checkClassPresent()) {
            return getIncrementalInfo();
        } else if (RomUtils.matchesBuildInfo()) {
            return getKeywordDisplay();
        } else if (isManufacturerMatch()) {
            return getDisplayInfoAlt();
        }

        String version;

        version = getDisplayKeywordVersion();
        if (!TextUtils.isEmpty(version)){
            return version;
        }

        if (hasKeywordProperty()) {
            return getPropertyCombinedInfo();

        } else if (isDisplayKeyword()) {
            return getDisplayWithProperty();

        } else if (isBrandMatch()) {
            return getPropertyWithDisplay();
        }

        version = getRomDisplayInfo();
        if(!TextUtils.isEmpty(version)){
            return version;
        }

        // 兜底逻辑
        return Build.DISPLAY;
    }

    public static boolean isDisplayKeyword() {
        final String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) &&
                display.toLowerCase(Locale.getDefault()).contains(displayKeyword);
    }

    /**
     * Runs a command made of a decoded prefix followed by propName and reads a single line through
     * a 1024-character buffer. It returns an empty string if the process cannot start or reading
     * throws, and null if the command prints nothing, because readLine then returns null. The
     * process is destroyed after the first line, and the reader is closed in finally.
     */
    private static String readSystemProperty(String propName) {
        String line = "";
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec(KeyedStringDecoder.decode(new byte[]{}, 133) + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            p.destroy();
        } catch (Throwable ignored) {

        } finally {
            IoUtils.closeQuietly(input);
        }
        return line;
    }
}
