/*
 * Builds device and ROM version strings from android.os.Build fields and system properties, plus
 * the vendor checks that choose among them. getDeviceInfo runs resolveDeviceInfo's ordered chain
 * once and caches the first non-empty result in a static field; getBuildFingerprint does the same
 * with buildVersionInfo. Every property read goes through getSystemProperty, which asks
 * AutoService for a PropertyReader. getSystemProp adds a stored-value lookup, then a one-second
 * bounded fetch on a worker thread. Several checks memoize into static int fields whose sentinel
 * value means not yet checked.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.props.PropertyReader;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.PriorityFutureTask;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.textcodec.runtime.strings.TextDecoder;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.text.crypto.StringDecoder;

/**
 * Every field and method of this class is static, so the caches below are shared by all callers in
 * the process.
 */
public class DeviceInfo3 {
    /**
     * Cache for getDeviceInfo; a null or empty value means resolve again, so an empty chain result
     * is recomputed on every call.
     */
    private static String deviceInfo;

    private static final CharSequence tagPrefix = StringDecoder.decode(new byte[]{}, 198);
    /**
     * Keyword that isDisplayMatch looks for in the lowercased Build.DISPLAY.
     */
    private static final CharSequence displayKeyword = TextDecoder.decode(new byte[]{}, 82);
    /**
     * One of the two keywords isSpecialSystemProp looks for in the lowercased property value.
     */
    private static final CharSequence keywordCandidate = StringDecoder.decode(new byte[]{}, 141);
    private static final CharSequence fallbackKeyword = StringDecoder.decode(new byte[]{}, 131);
    // 0 = not checked yet, 1 = class found, 2 = class missing
    public static int primaryClassState = 0;
    public static int secondaryClassState = 0;
    /**
     * Cache for getBuildFingerprint, filled by the first call that finds it empty.
     */
    private static String buildFingerprint = null;
    // Integer.MAX_VALUE = not checked yet, 1 = match, 0 = no match
    private static int manufacturerCheckState = Integer.MAX_VALUE;

    /**
     * Compares one system property with a decoded value, ignoring case; a null property or any
     * Throwable gives false.
     */
    public static boolean isBuildMatch() {
        try {
            String systemProperty = getSystemProperty(TextDecoder.decode(new byte[]{}, 124));
            return StringDecoder.decode(new byte[]{}, 177).equalsIgnoreCase(systemProperty);
        } catch (Throwable unused) {
            return false;
        }
    }

    public static boolean isTargetManufacturer() {
        // The first call stores 1 or 0, so later calls skip the Build lookup; only 0 and 1 are
        // ever written, so the sentinel can't reappear.
        if (manufacturerCheckState == Integer.MAX_VALUE) {
            String str = Build.MANUFACTURER;
            String replaceDomain = AdUtils.replaceDomain(StringDecoder.decode(new byte[]{}, 253));
            // Lowercase substring test against whatever AdUtils.replaceDomain returns; an empty
            // manufacturer stores 0.
            if (!TextUtils.isEmpty(str) && str.toLowerCase(Locale.ROOT).contains(replaceDomain)) {
                manufacturerCheckState = 1;
            } else {
                manufacturerCheckState = 0;
            }
        }
        return manufacturerCheckState == 1;
    }

    private static String getStoredValue() {
        String str = "";
        try {
            // A failure to open the store or read the key is swallowed and returned as "", which
            // getPropWithTimeout treats as a miss.
            return CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 101)).getString(TextDecoder.decode(new byte[]{}, 18), "");
        } catch (Throwable unused) {
            return str;
        }
    }

    public static String getSystemProp() {
        return getPropWithTimeout(TextDecoder.decode(new byte[]{}, 84));
    }

    // Reads the cached value, else fetches the property on a worker thread and waits at most one second.
    private static String getPropWithTimeout(String str) {
        String storedValue = "";
        try {
            storedValue = getStoredValue();
            if (TextUtils.isEmpty(storedValue)) {
                // The task runs on TaskExecutor inside a NamedRunnable while this thread blocks on
                // get. If the read takes, say, three seconds, get throws after one, the catch
                // keeps "", and the caller gets "", while the task still finishes and may store
                // its value.
                PropertyFetchTask propertyFetchTask = new PropertyFetchTask(str);
                PriorityFutureTask major = new PriorityFutureTask<>(propertyFetchTask, 5, 2);
                TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 98)) {
                    @Override
                    public void run() {
                        major.run();
                    }
                });
                storedValue = (String) major.get(1L, TimeUnit.SECONDS);
            }
        } catch (Throwable unused) {
        }
        // A task that returns null is mapped to "", so callers can call string methods on the
        // result without a null check.
        if (storedValue == null) {
            return "";
        }
        return storedValue;
    }

    public static String getManufacturerDisplay() {
        // Built only when isTargetManufacturer holds: prefix, then a property, then a separator,
        // then Build.DISPLAY; otherwise empty.
        if (isTargetManufacturer()) {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 4)).append(getSystemProperty(StringDecoder.decode(new byte[]{}, 64))).append(TextDecoder.decode(new byte[]{}, 67)).append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static String getEmuiVersionInfo() {
        // This method applies no check of its own; resolveDeviceInfo calls it only after
        // isSpecialSystemProp returns true.
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 222)).append(getSystemProperty(StringDecoder.decode(new byte[]{}, 214))).append(StringDecoder.decode(new byte[]{}, 44)).append(getSystemProperty(TextDecoder.decode(new byte[]{}, 63))).toString();
    }

    /**
     * Picks a prefix for the base string DISPLAY + separator + INCREMENTAL. Class presence is
     * tested before manufacturer keywords and the first hit wins, so a device where
     * hasPrimaryClass holds gets the first prefix even if its manufacturer contains a later
     * keyword. A device matching nothing gets the bare base string.
     */
    private static String buildVersionInfo() {
        String str = Build.DISPLAY;
        String str2 = Build.VERSION.INCREMENTAL;
        String sb = str + TextDecoder.decode(new byte[]{}, 72) + str2;
        String str3 = Build.MANUFACTURER;
        if (hasPrimaryClass()) {
            return StringDecoder.decode(new byte[]{}, 98).concat(String.valueOf(sb));
        } else if (hasSecondaryClass()) {
            return StringDecoder.decode(new byte[]{}, 48).concat(String.valueOf(sb));
        } else {
            Locale locale = Locale.ROOT;
            if (str3.toLowerCase(locale).contains(TextDecoder.decode(new byte[]{}, 180))) {
                return StringDecoder.decode(new byte[]{}, 21).concat(String.valueOf(sb));
            } else if (str3.toLowerCase(locale).contains(TextDecoder.decode(new byte[]{}, 145))) {
                return StringDecoder.decode(new byte[]{}, 81).concat(String.valueOf(sb));
            } else if (str3.toLowerCase(locale).contains(StringDecoder.decode(new byte[]{}, 181))) {
                return TextDecoder.decode(new byte[]{}, 49).concat(String.valueOf(sb));
            } else {
                return sb;
            }
        }
    }

    public static String getDisplayVersion() {
        return Build.DISPLAY + TextDecoder.decode(new byte[]{}, 88) + getSystemProperty(StringDecoder.decode(new byte[]{}, 157));
    }

    public static String getCombinedBuildInfo() {
        return getSystemProperty(StringDecoder.decode(new byte[]{}, 49)) + StringDecoder.decode(new byte[]{}, 255) + Build.DISPLAY;
    }

    public static String getDeviceInfo() {
        if (TextUtils.isEmpty(deviceInfo)) {
            deviceInfo = resolveDeviceInfo();
        }
        return deviceInfo;
    }

    /**
     * Tries sources in a fixed priority order. A branch picked by a boolean check returns its
     * builder's output even when that is empty, whereas getSystemPropWithDisplay and
     * getPlatformInfo fall through on empty. For example, if isDevBuild is true but Build.DISPLAY
     * lacks getBuildFingerprint2's keyword, the result is "", which getDeviceInfo does not keep.
     */
    private static String resolveDeviceInfo() {
        if (hasPrimaryClass()) {
            return getHarmonyVersion();
        }
        if (isDevBuild()) {
            return getBuildFingerprint2();
        }
        if (isTargetManufacturer()) {
            return getManufacturerDisplay();
        }
        // getSystemProp can block for up to one second on a miss, and every device that reaches
        // this point pays that cost before the later checks run.
        String systemPropWithDisplay = getSystemPropWithDisplay();
        if (!TextUtils.isEmpty(systemPropWithDisplay)) {
            return systemPropWithDisplay;
        }
        if (isSpecialSystemProp()) {
            return getEmuiVersionInfo();
        }
        if (isDisplayMatch()) {
            return getDisplayVersion();
        }
        if (isVendorKeywordMatch()) {
            return getCombinedBuildInfo();
        }
        String platformInfo = getPlatformInfo();
        if (!TextUtils.isEmpty(platformInfo)) {
            return platformInfo;
        }
        if (Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(TextDecoder.decode(new byte[]{}, 165))) {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 61)).append(Build.DISPLAY).append(TextDecoder.decode(new byte[]{}, 169)).append(Build.VERSION.INCREMENTAL).toString();
        } else if (isVendorMatch()) {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 110)).append(getSystemProp()).toString();
        } else {
            if (isBuildMatch()) {
                return new StringBuilder(TextDecoder.decode(new byte[]{}, 48)).append(getSystemProp()).toString();
            }
            // Default when nothing matched, with the same DISPLAY, separator, INCREMENTAL shape
            // that buildVersionInfo uses as its base.
            return Build.DISPLAY + TextDecoder.decode(new byte[]{}, 80) + Build.VERSION.INCREMENTAL;
        }
    }

    public static boolean hasSystemProp() {
        // Gives false when no PropertyReader is registered, because getSystemProperty then returns
        // "".
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}, 44)));
    }

    public static boolean hasPrimaryClass() {
        // If Class.forName throws, the exception is swallowed and the state stays 0, so the lookup
        // is retried on every call.
        if (primaryClassState == 0) {
            try {
                if (Class.forName(TextDecoder.decode(new byte[]{}, 206)) != null) {
                    primaryClassState = 1;
                } else {
                    primaryClassState = 2;
                }
            } catch (Exception unused) {
            }
        }
        return primaryClassState == 1;
    }

    public static boolean hasSecondaryClass() {
        // Same memoization as hasPrimaryClass, applied to a second class name.
        if (secondaryClassState == 0) {
            try {
                if (Class.forName(StringDecoder.decode(new byte[]{}, 104)) != null) {
                    secondaryClassState = 1;
                } else {
                    secondaryClassState = 2;
                }
            } catch (Exception unused) {
            }
        }
        return secondaryClassState == 1;
    }

    public static String getHarmonyVersion() {
        // Empty unless hasPrimaryClass holds; otherwise prefix, then a property, then a separator,
        // then Build.VERSION.INCREMENTAL.
        if (hasPrimaryClass()) {
            return new StringBuilder(TextDecoder.decode(new byte[]{}, 61)).append(getSystemProperty(TextDecoder.decode(new byte[]{}, 177))).append(TextDecoder.decode(new byte[]{}, 55)).append(Build.VERSION.INCREMENTAL).toString();
        }
        return "";
    }

    public static String getBuildFingerprint2() {
        String str = Build.DISPLAY;
        // Returns Build.DISPLAY unchanged only when its lowercase form contains the keyword; a
        // null DISPLAY gives "".
        if (str != null && str.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 170))) {
            return str;
        }
        return "";
    }

    public static boolean isVendorMatch() {
        String str = Build.BRAND;
        // An empty brand, or one without the prefix, falls through to the manufacturer, which
        // matches either by prefix or by case-insensitive equality with a third value.
        if (TextUtils.isEmpty(str) || !str.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 221))) {
            String str2 = Build.MANUFACTURER;
            if ((!TextUtils.isEmpty(str2) && str2.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 178))) || TextDecoder.decode(new byte[]{}, 237).equalsIgnoreCase(str2)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static String getPlatformInfo() {
        // Gated on hasSystemProp, so an empty result here lets resolveDeviceInfo move on to its
        // next check.
        if (hasSystemProp()) {
            return new StringBuilder(TextDecoder.decode(new byte[]{}, 187)).append(getSystemProperty(TextDecoder.decode(new byte[]{}, 57))).append(StringDecoder.decode(new byte[]{}, 113)).append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static String getSystemPropWithDisplay() {
        String systemProp = getSystemProp();
        // Appends a separator and Build.DISPLAY only when the lowercased property contains either
        // keyword; otherwise returns "" so the caller falls through.
        if (systemProp != null && (systemProp.toLowerCase().contains(TextDecoder.decode(new byte[]{}, 26)) || systemProp.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 65)))) {
            return systemProp + StringDecoder.decode(new byte[]{}, 69) + Build.DISPLAY;
        }
        return "";
    }

    public static boolean isSpecialSystemProp() {
        String systemProperty = getSystemProperty(TextDecoder.decode(new byte[]{}, 242));
        return !TextUtils.isEmpty(systemProperty) && (systemProperty.toLowerCase().contains(keywordCandidate) || systemProperty.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 234)));
    }

    public static String getBuildFingerprint() {
        // Same lazy pattern as getDeviceInfo: an empty result from buildVersionInfo is not kept
        // and is rebuilt on the next call.
        if (TextUtils.isEmpty(buildFingerprint)) {
            buildFingerprint = buildVersionInfo();
        }
        return buildFingerprint;
    }

    public static boolean isDevBuild() {
        // The DISPLAY test is case-sensitive, unlike most other checks here; a match on Build.USER
        // alone is also enough.
        return Build.DISPLAY.contains(TextDecoder.decode(new byte[]{}, 227)) || Build.USER.equals(TextDecoder.decode(new byte[]{}, 50));
    }

    public static boolean isDisplayMatch() {
        String str = Build.DISPLAY;
        return !TextUtils.isEmpty(str) && str.toLowerCase().contains(displayKeyword);
    }

    public static boolean isVendorPrefixMatch(String str) {
        if (TextUtils.isEmpty(str)) {
            // An empty argument is replaced by getSystemProp, which may block. A miss on the
            // prefix still returns true when isVendorMatchLoose does.
            str = getSystemProp();
        }
        return (!TextUtils.isEmpty(str) && str.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 195))) || isVendorMatchLoose();
    }

    public static boolean isVendorKeywordMatch() {
        // Because the two fields are concatenated, a keyword can also match across the boundary
        // between them; the empty check fires only when both are empty.
        String str = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String lowerCase = str.toLowerCase();
        return lowerCase.contains(StringDecoder.decode(new byte[]{}, 61)) || lowerCase.contains(StringDecoder.decode(new byte[]{}, 160));
    }

    public static boolean isVendorMatchLoose() {
        boolean z = false;
        try {
            String str = Build.BRAND;
            if (!TextUtils.isEmpty(str)) {
                // The brand prefix is tested first; an empty brand or a miss goes on to the
                // manufacturer prefix, and any Throwable gives false.
                if (str.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 81))) {
                    return true;
                }
            }
            String str2 = Build.MANUFACTURER;
            if (TextUtils.isEmpty(str2)) {
                return false;
            }
            if (str2.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 17))) {
                z = true;
            }
            return z;
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isManufacturerKeyword() {
        try {
            String str = Build.MANUFACTURER;
            // A lowercase substring test; an empty manufacturer gives false, and an exception is
            // logged with its message and reported as false.
            if (!TextUtils.isEmpty(str)) {
                return str.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 149));
            }
            return false;
        } catch (Exception e) {
            Logger2.log(TextDecoder.decode(new byte[]{}, 243), e.getMessage());
            return false;
        }
    }

    public static boolean isManufacturerMatchAlt() {
        try {
            String str = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(str)) {
                // Either of two keywords is enough. Failures are logged and give false, as in
                // isManufacturerKeyword.
                return str.toLowerCase().contains(TextDecoder.decode(new byte[]{}, 142)) || str.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 17));
            }
            return false;
        } catch (Exception e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 189), e.getMessage());
            return false;
        }
    }

    public static String getSystemProperty(String str) {
        // Resolved on every call with no caching here; when no reader is registered the result is
        // "", never null from this path.
        PropertyReader reader = AutoService.get(PropertyReader.class);
        return reader != null ? reader.read(str) : "";
    }

    /**
     * Callable run by getPropWithTimeout's PriorityFutureTask; it reads one property and writes
     * non-empty values to a key-value store.
     */
    public static class PropertyFetchTask implements Callable<String> {
        private String propKey;

        public PropertyFetchTask(String str) {
            this.propKey = str;
        }

        @Override
        public String call() throws Exception {
            System.currentTimeMillis();
            String systemProperty = DeviceInfo3.getSystemProperty(this.propKey);
            System.currentTimeMillis();
            // Only non-empty values are written, and a failed write is ignored so the value still
            // reaches the waiting caller.
            if (!TextUtils.isEmpty(systemProperty)) {
                try {
                    CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 118)).putString(StringDecoder.decode(new byte[]{}, 18), systemProperty);
                } catch (Throwable unused) {
                }
            }
            return systemProperty;
        }
    }
}
