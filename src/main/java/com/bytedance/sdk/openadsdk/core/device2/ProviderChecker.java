/*
 * Checks, only when debug logging is on and an application context exists, that the host app
 * declares the content providers and permissions this code expects, and reports each gap through
 * Logger2 and DebugTracer. checkProviders is the one entry point. It scans the app's content
 * providers for one matched by class name and one matched by a package-derived authority. It
 * follows the second one's meta-data to an XML resource, which parseEntries turns into
 * ProviderEntry records that are subtracted from the fixed lists built by defaultProviders and
 * fallbackProviders. It then subtracts requested permissions from expectedPermissions and queries
 * four runtime grants; results exist only as log output.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.permission.PermissionManager;
import com.bytedance.sdk.openadsdk.tools.DebugTracer;
import com.stringcrypt.runtime.decoder.StringDecoder;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stringcrypt.runtime.encoded.EncodedStringDecoder;

public class ProviderChecker {
    /**
     * Builds a new mutable list of four expected entries on every call, so checkProviders can
     * remove matched items without touching any shared state. Entries are matched by name and
     * permission only (see ProviderEntry.equals), so the authority given here affects nothing but
     * the log text of an unmatched entry.
     */
    private static List<ProviderEntry> defaultProviders() {
        List<ProviderEntry> providerEntries = new ArrayList<>();
        providerEntries.add(new ProviderEntry(EncodedStringDecoder.decode(new byte[] {}, 204),
                EncodedStringDecoder.decode(new byte[] {}, 86),
                StringDecoder.decode(new byte[] {}, 170)));
        providerEntries.add(new ProviderEntry(EncodedStringDecoder.decode(new byte[] {}, 207),
                StringDecoder.decode(new byte[] {}, 17),
                StringDecoder.decode(new byte[] {}, 186)));
        providerEntries.add(new ProviderEntry(StringDecoder.decode(new byte[] {}, 23),
                StringDecoder.decode(new byte[] {}, 198),
                EncodedStringDecoder.decode(new byte[] {}, 103)));
        providerEntries.add(new ProviderEntry(EncodedStringDecoder.decode(new byte[] {}, 134),
                EncodedStringDecoder.decode(new byte[] {}, 147),
                StringDecoder.decode(new byte[] {}, 138)));
        return providerEntries;
    }

    /**
     * Same contract as defaultProviders but with a single entry. checkProviders keeps its
     * leftovers in a separate list, so they are logged with their own message.
     */
    private static List<ProviderEntry> fallbackProviders() {
        List<ProviderEntry> providerEntries = new ArrayList<ProviderEntry>();
        providerEntries.add(new ProviderEntry(EncodedStringDecoder.decode(new byte[] {}, 11),
                EncodedStringDecoder.decode(new byte[] {}, 112),
                StringDecoder.decode(new byte[] {}, 78)));
        return providerEntries;
    }

    /**
     * Returns a new list of eight permission names on every call, because checkProviders removes
     * each requested permission from it and reports whatever remains.
     */
    private static List<String> expectedPermissions() {
        List<String> list = new ArrayList<String>();
        list.add(StringDecoder.decode(new byte[] {}, 102));
        list.add(EncodedStringDecoder.decode(new byte[] {}, 148));
        list.add(StringDecoder.decode(new byte[] {}, 19));
        list.add(EncodedStringDecoder.decode(new byte[] {}, 74));
        list.add(EncodedStringDecoder.decode(new byte[] {}, 214));
        list.add(EncodedStringDecoder.decode(new byte[] {}, 104));
        list.add(EncodedStringDecoder.decode(new byte[] {}, 239));
        list.add(StringDecoder.decode(new byte[] {}, 58));
        return list;
    }

    // Checks the provider declarations, the requested permissions and the runtime grants, logging what is missing.
    public static void checkProviders() {
        // With no application context, or with debug logging off, the whole check does nothing, so
        // normal runs pay only for these two tests.
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        if (!Logger2.isDebugEnabled()) {
            return;
        }
        getProcessName(context);
        final String pkg = context.getPackageName();
        // Read once. The later version gates require both this target level and the device's
        // SDK_INT to reach a threshold.
        final int ver = context.getApplicationInfo().targetSdkVersion;

        // These record only whether each of the two provider kinds was seen at all. They are
        // tested after every other stage, so "not declared" errors come last in the log.
        boolean namePermission = false;
        boolean authorityPermission = false;
        {
            PackageManager packageManager = context.getPackageManager();
            // Lists the providers for the app's own process name and uid. The third argument is a
            // flag value passed through unchanged.
            List<ProviderInfo> list = packageManager.queryContentProviders(
                context.getApplicationInfo().processName,
                context.getApplicationInfo().uid,
                131072);
            // Each provider is tested first by class name and then by authority. A provider that
            // matches the name never reaches the authority branch, even if its authority would
            // also match.
            for (ProviderInfo pi : list) {
                if (StringDecoder.decode(new byte[] {}, 96).equals(pi.name)) {
                    // For the name-matched provider, the expected authority is the package name
                    // followed by a fixed suffix; for example, package com.example.app yields
                    // "com.example.app" plus that suffix. Any other authority, including null,
                    // takes the error branch.
                    String authorityShouldBe = pkg + EncodedStringDecoder.decode(new byte[] {}, 162);
                    if (!TextUtils.isEmpty(authorityShouldBe) && authorityShouldBe.equals(pi.authority)) {
                        DebugTracer.printAndLog(3, StringDecoder.decode(new byte[] {}, 175));
                    } else {
                        Logger2.logError(StringDecoder.decode(new byte[] {}, 160),
                                EncodedStringDecoder.decode(new byte[] {}, 136));
                        DebugTracer.printAndLog(3, EncodedStringDecoder.decode(new byte[] {}, 241));
                    }
                    // Set whether or not the authority matched, so the final missing-provider
                    // error covers only an absent declaration. A wrong authority has already been
                    // reported just above.
                    namePermission = true;
                } else if (pi.authority.equals(pkg + EncodedStringDecoder.decode(new byte[] {}, 240))) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Both the device and the app's target must be at API 24 or higher. For
                    // example, target 23 on a device at 30 goes to the else branch, which logs an
                    // info line with both numbers. Inside the branch, being exported and lacking
                    // URI grants are checked and logged independently.
                    if (sdkInt >= 24 && ver >= 24) {
                        if (pi.exported) {
                            Logger2.logError(EncodedStringDecoder.decode(new byte[] {}, 0),
                                    StringDecoder.decode(new byte[] {}, 188));
                            DebugTracer.printAndLog(3, StringDecoder.decode(new byte[] {}, 222));
                        }
                        if (!pi.grantUriPermissions) {
                            Logger2.logError(StringDecoder.decode(new byte[] {}, 215),
                                    StringDecoder.decode(new byte[] {}, 197));
                            DebugTracer.printAndLog(3, EncodedStringDecoder.decode(new byte[] {}, 128));
                        }
                        try {
                            // Fetched again with GET_META_DATA so that metaData is filled in. A
                            // null bundle or a failed lookup throws, and the catch below logs it.
                            ProviderInfo providerInfo = packageManager.getProviderInfo(new ComponentName(pkg, pi.name), PackageManager.GET_META_DATA);
                            Bundle bundle = providerInfo.metaData;
                            Object indexInfo = bundle.get(EncodedStringDecoder.decode(new byte[] {
                                    115, 100, 43, 53, 120, 113, 72, 50, 103, 65,
                                    86, 87, 84, 119, 51, 107, 119, 47, 118, 116,
                                    86, 74, 74, 68, 114, 89, 48, 97, 88, 80,
                                    120, 119, 66, 115, 118, 100, 54, 84, 80, 79,
                                    88, 68, 74, 109, 72, 103, 56, 61, 10, }, 234));
                            // The meta-data value is converted through its string form. An int
                            // resource id 2131689473 becomes "2131689473" and parses back
                            // unchanged. A missing key gives "null", which throws
                            // NumberFormatException into the catch.
                            Integer indexInt = Integer.valueOf(String.valueOf(indexInfo));
                            int resId = indexInt.intValue();
                            // parseEntries returns null when parsing fails and an empty list when
                            // no tag carries both required attributes. Both cases are logged as
                            // the same error.
                            List<ProviderEntry> entries = parseEntries(context, resId);
                            if (entries == null || entries.isEmpty()) {
                                Logger2.logError(StringDecoder.decode(new byte[] {
                                        -86, -2, -67, -44, -113, -43, -84, 42, 67, 65,
                                        26, -9, -4, -34, -39, 45, -58, 59, -21, }, 127), StringDecoder.decode(new byte[] {
                                        -63, -81, -55, -74, -47, -122, -16, 22, 87, 85,
                                        14, -15, -36, -27, -13, 74, -78, 71, -119, 8,
                                        120, -61, 101, -14, -108, 121, 71, 83, -117, 91,
                                        -10, -81, -58, -110, -75, 122, 22, 64, 63, 12,
                                        -101, -88, 63, -56, -124, -105, 48, 122, 29, 104,
                                        36, -44, 32, 100, 51, 120, -32, -69, -107, 56,
                                        -40, 37, 16, -86, 37, -57, -83, 64, -53, -77,
                                        -81, 1, -60, -115, -102, -123, 91, 118, 114, 36,
                                        7, }, 132));
                                DebugTracer.printAndLog(3, StringDecoder.decode(new byte[] {}, 196));
                            } else {
                                // Each non-null parsed entry removes the first equal item from the
                                // default list and from the fallback list. A parsed entry with a
                                // default's name and permission but another authority still
                                // removes it. Whatever is left is absent from the XML and is
                                // logged one entry at a time.
                                List<ProviderEntry> defaults = defaultProviders();
                                List<ProviderEntry> fallbacks = fallbackProviders();
                                Iterator<ProviderEntry> iterator = entries.iterator();
                                while (iterator.hasNext()) {
                                    ProviderEntry entry = iterator.next();
                                    if (entry != null) {
                                        defaults.remove(entry);
                                        fallbacks.remove(entry);
                                    }
                                }
                                // Success is reported only when every default and every fallback
                                // entry was matched by some parsed entry.
                                if (defaults.isEmpty() && fallbacks.isEmpty()) {
                                    DebugTracer.printAndLog(3, EncodedStringDecoder.decode(new byte[] {}, 101));
                                } else {
                                    for (ProviderEntry entry : defaults) {
                                        Logger2.logError(EncodedStringDecoder.decode(new byte[] {
                                                49, 73, 68, 68, 113, 118, 71, 114, 48, 108,
                                                81, 57, 80, 50, 83, 74, 103, 113, 67, 110,
                                                85, 55, 104, 70, 108, 81, 61, 61, 10, }, 132),
                                                EncodedStringDecoder.decode(new byte[] {}, 128) + entry.toString());
                                    }
                                    for (ProviderEntry entry : fallbacks) {
                                        Logger2.logError(StringDecoder.decode(new byte[] {
                                                -44, -128, -61, -86, -15, -85, -46, 84, 61, 63,
                                                100, -119, -126, -96, -89, 83, -72, 69, -107, }, 116), StringDecoder.decode(new byte[] {
                                                98, 66, 96, 77, 17, 123, 47, -19, -95, -88,
                                                -54, 33, 6, 58, 49, -62, 39, -51, -120, 81,
                                                35, -48, -110, -64, 5, 14, -13, 107, 99, 72,
                                                98, -6, 85, -128, 124, 69, 34, 112, 56, }, 225) + entry.toString());
                                    }
                                    DebugTracer.printAndLog(3, StringDecoder.decode(new byte[] {}, 138));
                                }
                            }
                        } catch (Throwable error) {
                            // Any failure in the metadata lookup, the number conversion or the
                            // parse ends up here. The provider still counts as found, because
                            // authorityPermission is set after this block.
                            Logger2.logException(StringDecoder.decode(new byte[] {}, 92),
                                    StringDecoder.decode(new byte[] {}, 128), error);
                            DebugTracer.printAndLog(3, EncodedStringDecoder.decode(new byte[] {}, 171));
                        }
                    } else {
                        Logger2.logInfo(EncodedStringDecoder.decode(new byte[] {}, 55),
                                StringDecoder.decode(new byte[] {}, 250) + ver
                                + StringDecoder.decode(new byte[] {}, 31) + sdkInt
                                + StringDecoder.decode(new byte[] {}, 187));
                        DebugTracer.printAndLog(3, EncodedStringDecoder.decode(new byte[] {}, 150));
                    }
                    // Set even when the version gate skipped the checks or the meta-data step
                    // failed, because only presence is tracked here.
                    authorityPermission = true;
                }
            }
            try {
                // These are the permissions the manifest requests, not runtime grants. A null or
                // empty array is reported as one error and skips the comparison.
                String[] permissionList = packageManager.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (permissionList == null || permissionList.length <= 0) {
                    Logger2.logError(StringDecoder.decode(new byte[] {}, 115),
                            EncodedStringDecoder.decode(new byte[] {}, 154));
                } else {
                    // Each requested name removes one matching entry from a new expected list, and
                    // null names are skipped. For example, an app requesting seven of the eight
                    // expected permissions leaves one, which is logged as a single error naming
                    // it.
                    List<String> mustHavePermissions = expectedPermissions();
                    for (String AndroidPermissionName : permissionList) {
                        if (AndroidPermissionName == null) {
                            continue;
                        }
                        mustHavePermissions.remove(AndroidPermissionName);
                    }
                    if (!mustHavePermissions.isEmpty()) {
                        for (String AndroidPermissionName : mustHavePermissions) {
                            Logger2.logError(StringDecoder.decode(new byte[] {}, 228),
                                    EncodedStringDecoder.decode(new byte[] {}, 179) + AndroidPermissionName
                                    + EncodedStringDecoder.decode(new byte[] {}, 114));
                        }
                    }
                }
            } catch (Throwable error) {
                Logger2.logException(EncodedStringDecoder.decode(new byte[] {}, 134),
                        StringDecoder.decode(new byte[] {}, 84), error);
            }
            try {
                // Runtime grants are queried only when both the device and the target are at API
                // 23 or higher. Otherwise one info line with both numbers is logged instead.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt < 23 || ver < 23) {
                    Logger2.logInfo(EncodedStringDecoder.decode(new byte[] {
                            109, 115, 54, 78, 53, 76, 47, 108, 110, 66,
                            112, 122, 99, 83, 114, 72, 122, 79, 55, 112,
                            72, 102, 89, 76, 50, 119, 61, 61, 10, }, 55), EncodedStringDecoder.decode(new byte[] {
                            100, 102, 57, 86, 118, 106, 97, 74, 102, 85,
                            118, 111, 98, 99, 98, 80, 89, 53, 70, 43,
                            65, 66, 119, 69, 84, 111, 51, 69, 79, 48,
                            107, 73, 119, 99, 65, 102, 103, 98, 87, 78,
                            79, 51, 85, 72, 85, 72, 101, 43, 67, 119,
                            61, 61, 10, }, 82) + ver + EncodedStringDecoder.decode(new byte[] {}, 96) + sdkInt
                            + StringDecoder.decode(new byte[] {}, 165));
                } else {
                    // All four grant results are collected first and then checked one by one, so
                    // each missing grant gets its own error and none stops the others.
                    PermissionManager permissionManager = PermissionManager.getInstance();
                    boolean has1 = permissionManager.isGranted(context, EncodedStringDecoder.decode(new byte[] {
                            97, 119, 86, 106, 72, 72, 115, 115, 87, 116,
                            43, 80, 104, 115, 89, 121, 69, 121, 111, 55,
                            120, 83, 114, 99, 85, 71, 102, 113, 118, 81,
                            117, 88, 53, 121, 115, 50, 67, 99, 81, 53,
                            113, 78, 79, 83, 57, 118, 69, 61, 10, }, 221));
                    PermissionManager permissionManager2 = PermissionManager.getInstance();
                    boolean has2 = permissionManager2.isGranted(context, EncodedStringDecoder.decode(new byte[] {
                            112, 56, 109, 118, 48, 76, 102, 103, 108, 104,
                            78, 68, 83, 103, 114, 43, 51, 43, 98, 51,
                            67, 101, 89, 81, 110, 76, 103, 122, 90, 116,
                            70, 66, 77, 117, 110, 52, 120, 103, 47, 47,
                            98, 103, 82, 98, 74, 121, 114, 85, 72, 97,
                            99, 56, 113, 77, 89, 61, 10, }, 27));
                    PermissionManager permissionManager3 = PermissionManager.getInstance();
                    boolean has3 = permissionManager3.isGranted(context, StringDecoder.decode(new byte[] {
                            -9, -103, -1, -128, -25, -80, -58, 67, 19, 26,
                            90, -82, -113, -74, -89, 89, -74, 64, -52, -24,
                            99, 54, -127, 17, 98, -71, -83, -107, 83, -76,
                            41, 74, 5, 118, 117, -100, 93, -4, 96, }, 19));
                    PermissionManager permissionManager4 = PermissionManager.getInstance();
                    boolean has4 = permissionManager4.isGranted(context, StringDecoder.decode(new byte[] {
                            97, 15, 105, 22, 113, 38, 80, -43, -123, -116,
                            -52, 56, 25, 32, 49, -49, 32, -42, 90, 104,
                            -14, -83, 11, -115, -14, 51, 57, 28, -47, 33,
                            -83, -61, -113, -32, -15, 24, -33, 99, -16, 108,
                            9, }, 16));
                    if (!has1) {
                        Logger2.logError(EncodedStringDecoder.decode(new byte[] {
                                86, 65, 66, 68, 75, 110, 69, 114, 85, 116,
                                83, 57, 118, 43, 81, 74, 65, 105, 65, 110,
                                48, 122, 106, 70, 70, 81, 61, 61, 10, }, 8), EncodedStringDecoder.decode(new byte[] {
                                75, 54, 69, 76, 52, 71, 106, 88, 73, 120,
                                87, 50, 77, 53, 105, 82, 80, 56, 99, 69,
                                100, 87, 108, 52, 77, 116, 109, 109, 86, 83,
                                104, 57, 115, 111, 112, 85, 119, 77, 102, 75,
                                52, 69, 122, 120, 74, 78, 118, 88, 117, 115,
                                101, 89, 113, 122, 89, 71, 107, 86, 81, 75,
                                72, 52, 72, 99, 80, 90, 115, 100, 101, 108,
                                51, 121, 74, 80, 109, 112, 10, 101, 74, 106,
                                85, 116, 90, 82, 108, 85, 122, 119, 121, 110,
                                113, 72, 115, 77, 43, 87, 120, 119, 85, 87,
                                52, 68, 119, 76, 51, 82, 117, 85, 107, 105,
                                79, 56, 61, 10, }, 55));
                    }
                    if (!has2) {
                        Logger2.logError(StringDecoder.decode(new byte[] {
                                78, 26, 89, 48, 107, 49, 72, -50, -89, -91,
                                -2, 19, 24, 58, 61, -55, 34, -33, 15, }, 53), StringDecoder.decode(new byte[] {
                                101, -17, 69, -82, 38, -103, 109, 91, -8, 125,
                                -42, -33, 113, -119, 74, 59, 39, 54, 124, -105,
                                -24, 27, 102, 51, -4, -60, 26, -114, -119, -124,
                                -82, 2, -65, 106, -107, -103, -12, -119, -42, -27,
                                120, 72, -33, 26, 68, 81, -49, -110, 115, -43,
                                83, 52, 19, -68, 106, -73, -25, 54, -42, -102,
                                -5, -38, 43, 29, 114, 124, -48, -4, -73, 106,
                                -67, -27, -106, 5, -12, 66, 75, -77, 2, -80,
                                111, -37, -74, 48, -71, -101, -96, -52, -94, }, 180));
                    }
                    if (!has3) {
                        Logger2.logError(StringDecoder.decode(new byte[] {
                                4, 80, 19, 122, 33, 123, 2, -124, -19, -17,
                                -76, 89, 82, 112, 119, -125, 104, -107, 69, }, 250), EncodedStringDecoder.decode(new byte[] {
                                100, 102, 57, 86, 118, 106, 97, 74, 102, 85,
                                118, 111, 98, 99, 98, 80, 89, 90, 108, 97,
                                75, 122, 99, 109, 98, 73, 102, 52, 67, 51,
                                89, 106, 55, 78, 81, 75, 110, 112, 109, 85,
                                118, 104, 75, 118, 101, 111, 87, 74, 53, 74,
                                110, 71, 57, 87, 104, 89, 122, 119, 112, 85,
                                81, 100, 43, 67, 89, 56, 86, 68, 74, 65,
                                79, 115, 101, 113, 102, 51, 10, 74, 115, 97,
                                75, 54, 56, 111, 55, 68, 87, 74, 115, 119,
                                79, 121, 110, 101, 113, 51, 49, 104, 104, 88,
                                104, 85, 86, 101, 52, 66, 98, 53, 120, 121,
                                113, 107, 52, 117, 89, 67, 56, 10, }, 146));
                    }
                    if (!has4) {
                        Logger2.logError(StringDecoder.decode(new byte[] {
                                -44, -128, -61, -86, -15, -85, -46, 84, 61, 63,
                                100, -119, -126, -96, -89, 83, -72, 69, -107, }, 116), StringDecoder.decode(new byte[] {
                                -27, 111, -59, 46, -90, 25, -19, -37, 120, -3,
                                86, 95, -15, 9, -54, -69, -89, -74, -4, 23,
                                104, -101, -26, -77, 124, 68, -102, 14, 9, 4,
                                46, -126, 63, -22, 21, 25, 116, 9, 86, 101,
                                -8, -56, 95, -102, -60, -47, 79, 18, -13, 85,
                                -45, -76, -109, 60, -22, 55, 103, -74, 86, 26,
                                123, 90, -85, -99, -14, -4, 80, 106, 48, -25,
                                33, 111, 16, -103, 115, -34, -45, 43, -121, 49,
                                -3, 90, 43, -70, 61, 25, 42, 78, 43, }, 216));
                    }
                }
            } catch (Throwable error) {
                // A failure in any grant query skips the remaining checks in this block but is
                // logged, and the final presence checks still run.
                Logger2.logException(StringDecoder.decode(new byte[] {}, 120),
                        EncodedStringDecoder.decode(new byte[] {}, 182), error);
            }
        }
        // Reached after all three stages, so a missing provider is reported even when earlier
        // stages logged exceptions.
        if (namePermission == false) {
            Logger2.logError(EncodedStringDecoder.decode(new byte[] {}, 46),
                    EncodedStringDecoder.decode(new byte[] {}, 63));
        }
        if (authorityPermission == false) {
            Logger2.logError(StringDecoder.decode(new byte[] {}, 44),
                    EncodedStringDecoder.decode(new byte[] {}, 88));
        }
    }

    /**
     * Wraps NetworkUtils.getProcessName so that any throwable yields a fixed fallback string
     * instead of escaping to the caller.
     */
    private static String getProcessName(Context context) {
        try {
            return NetworkUtils.getProcessName(context);
        } catch (Throwable error) {
            return EncodedStringDecoder.decode(new byte[] {}, 123);
        }
    }

    /**
     * Walks the XML resource with the pull parser. Every start tag that carries both a non-empty
     * authority attribute and a non-empty permission attribute becomes a ProviderEntry named after
     * the tag. Any throwable discards the partial list and returns null, and the finally block
     * closes the parser on both paths.
     */
    private static List<ProviderEntry> parseEntries(Context context, int resId) {
        XmlResourceParser xrp = null;
        try {
            List<ProviderEntry> list = new ArrayList<>();
            Resources resources = context.getResources();
            xrp = resources.getXml(resId);
            // Begins with the parser's current event instead of advancing first, so the loop
            // itself steps past START_DOCUMENT through next().
            int event = xrp.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_TAG:
                    String tag = xrp.getName();
                    int count = xrp.getAttributeCount();
                    // Reset for each tag, so attributes never carry over from one element to the
                    // next.
                    String authority = null;
                    String permission = null;
                    // Attributes are matched by name. If the same name appears twice, the later
                    // value overwrites the earlier one.
                    for (int i = 0; i < count; i += 1) {
                        String name = xrp.getAttributeName(i);
                        if (name.equals(StringDecoder.decode(new byte[] {}, 202))) {
                            authority = xrp.getAttributeValue(i);
                        } else if (name.equals(EncodedStringDecoder.decode(new byte[] {}, 104))) {
                            permission = xrp.getAttributeValue(i);
                        }
                    }
                    // Tags missing either attribute are skipped regardless of nesting. For
                    // example, a wrapper element with no attributes adds nothing, while its child
                    // with both attributes adds one entry whose name is the child's tag name.
                    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(authority) && !TextUtils.isEmpty(permission)) {
                        list.add(new ProviderEntry(tag, authority, permission));
                    }
                    break;
                }
                // Advances after every event type, including those the switch ignores, so text and
                // end tags are stepped over.
                event = xrp.next();
            }
            return list;
        } catch (Throwable error) {
        } finally {
            if (xrp != null) {
                xrp.close();
            }
        }
        // Reached only when the try block threw, because the normal path returns the list from
        // inside the try.
        return null;
    }

    /**
     * Mutable holder for a tag or class name, an authority and a permission. It is used both for
     * the built-in expectation lists and for entries parsed from the meta-data XML.
     */
    public static class ProviderEntry {
        public String name;
        public String authority;
        public String permission;

        public ProviderEntry(String name, String authority, String permission) {
            this.name = name;
            this.authority = authority;
            this.permission = permission;
        }

        /**
         * Two entries are equal when both name and permission match, and authority is ignored. An
         * entry whose name or permission is null equals no other entry, not even itself. A
         * non-ProviderEntry argument falls back to Object identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ProviderEntry) {
                ProviderEntry entry = (ProviderEntry) obj;
                if (this.name == null || !this.name.equals(entry.name)) {
                    return false;
                }
                if (this.permission == null || !this.permission.equals(entry.permission)) {
                    return false;
                }
                return true;
            }
            return super.equals(obj);
        }

        /**
         * Joins fixed text pieces with the three fields; string concatenation prints any null
         * field as "null". If building the string throws, Object's default toString is returned
         * instead.
         */
        @Override
        public String toString() {
            try {
                return StringDecoder.decode(new byte[] {}, 171) + name
                        + EncodedStringDecoder.decode(new byte[] {}, 155) + authority
                        + StringDecoder.decode(new byte[] {}, 133) + permission
                        + EncodedStringDecoder.decode(new byte[] {}, 213);
            } catch (Throwable error) {
                return super.toString();
            }
        }

    }

}
