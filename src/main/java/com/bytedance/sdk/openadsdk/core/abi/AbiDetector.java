/*
 * Works out which CPU ABI the app's native code runs under and caches it for getAbi. detectAbi
 * first asks ApplicationInfo for the primary ABI and keeps it only when its bit width agrees with
 * the running process. If that yields null, it scans the installed APK for native-library folders
 * and picks the first one the device supports. The class shares one bit-width map, built in the
 * static initializer before the first detection runs. Each step also writes its findings into a
 * JSONObject that lives only for one detectAbi call.
 */
package com.bytedance.sdk.openadsdk.core.abi;

import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.text.crypto.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AbiDetector {

    /**
     * Maps a name to its bit width, 64 or 32. Folder names from the APK and the primary ABI string
     * are looked up here, so any name missing from the map is ignored by indexNativeLibs and fails
     * the check in detectAbiFromAppInfo.
     */
    private static Map<String, Integer> abiBitness = new HashMap<String, Integer>();
    private static String cpuAbi;
    private static String cachedAbi;

    static {
        // Build.SUPPORTED_ABIS only exists from API 21, so older devices fall back to the single
        // Build.CPU_ABI value.
        if (DeviceCheck.isLollipopOrLater()) {
            cpuAbi = Build.SUPPORTED_ABIS[0];
        } else {
            cpuAbi = Build.CPU_ABI;
        }

        abiBitness.put(StringDecoder.decode(new byte[] {}, 56), 64);
        abiBitness.put(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 79), 32);
        abiBitness.put(StringDecoder.decode(new byte[] {}, 155), 32);
        abiBitness.put(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 174), 64);
        abiBitness.put(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 79), 32);
        abiBitness.put(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 30), 64);
        abiBitness.put(StringDecoder.decode(new byte[] {}, 66), 32);

        // Must stay after the puts above, because detection reads abiBitness and would find it
        // empty if run earlier.
        cachedAbi = detectAbi();
    }

    /**
     * Starts each detection with a fixed set of entries that the later putJson calls add to or
     * overwrite. A JSONException is logged and the partly filled object is still returned.
     */
    private static JSONObject buildInfoJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[] {}, 38), StringDecoder.decode(new byte[] {}, 29));
            jSONObject.put(StringDecoder.decode(new byte[] {}, 206), StringDecoder.decode(new byte[] {}, 166));
            jSONObject.put(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 253),
                    com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 174));
            jSONObject.put(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 200),
                    com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 51));
            jSONObject.put(StringDecoder.decode(new byte[] {}, 184),
                    com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 209));
            jSONObject.put(StringDecoder.decode(new byte[] {}, 185), StringDecoder.decode(new byte[] {}, 146));
            jSONObject.put(StringDecoder.decode(new byte[] {}, 146),
                    com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 113));
            jSONObject.put(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 122),
                    StringDecoder.decode(new byte[] {}, 50));
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return jSONObject;
    }

    private static String detectAbi() {
        JSONObject buildInfoJson = buildInfoJson();
        String detectAbiFromAppInfo = detectAbiFromAppInfo(buildInfoJson);
        // The APK scan runs only when the ApplicationInfo route returns null, which happens below
        // API 21, on a bit-width mismatch, on a null field value, or after an exception.
        return (detectAbiFromAppInfo == null) ? detectAbiFromApk(buildInfoJson) : detectAbiFromAppInfo;
    }

    // Groups the APK's native library entries by their ABI folder name.
    private static Map<String, List<ZipEntry>> indexNativeLibs(ZipFile zipfile) {
        Map<String, List<ZipEntry>> emptyMap = new HashMap<String, List<ZipEntry>>();

        Enumeration<? extends ZipEntry> entries = zipfile.entries();
        Pattern pattern = Pattern.compile(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 41));
        while (entries.hasMoreElements()) {
            ZipEntry nextElement = entries.nextElement();
            if (!nextElement.isDirectory() && pattern.matcher(nextElement.getName()).matches()) {
                // Only the second-to-last path segment counts. For example, an entry named
                // a/b/c.so splits into three parts and is filed under b, and a name with fewer
                // than two segments is skipped.
                String[] split = nextElement.getName().split(File.separator);
                if (split != null && split.length >= 2) {
                    String str = split[split.length - 2];
                    if (abiBitness.containsKey(str)) {
                        // Creates the list on first sight of a folder, so each key maps to a
                        // non-empty list of its file entries.
                        if (emptyMap.get(str) == null) {
                            emptyMap.put(str, new LinkedList<ZipEntry>());
                        }
                        emptyMap.get(str).add(nextElement);
                    }
                }
            }
        }
        Logger2.logDebug(StringDecoder.decode(new byte[] {}, 102),
                new StringBuilder(StringDecoder.decode(new byte[] {}, 12)).append(zipfile.getName())
                .append(StringDecoder.decode(new byte[] {}, 249)).append(emptyMap.toString()).toString());
        return emptyMap;

    }

    // Picks the first supported ABI that has native libraries in the APK, else the device's primary ABI.
    private static String detectAbiFromApk(JSONObject buildInfoJson) {
        ZipFile zipfile;
        try {
            Context context = AppContext.getContext();
            String str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.sourceDir;
            zipfile = new ZipFile(new File(str));
            Map<String, List<ZipEntry>> indexNativeLibs = indexNativeLibs(zipfile);
            // The key set is copied before the zip is closed, so the result no longer depends on
            // the open ZipFile. A failed close is only logged and detection carries on.
            Set<String> keySet = new HashSet<String>(indexNativeLibs.keySet());
            try {
                zipfile.close();
            } catch (IOException e) {
                Logger2.logInfo(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 145),
                        com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 245));
            }

            String[] supportedAbis;
            if (DeviceCheck.isLollipopOrLater()) {
                supportedAbis = Build.SUPPORTED_ABIS;
            } else {
                // Before API 21 the preference order is the primary ABI, then the secondary one.
                supportedAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
            // An APK with no recognised native folders gives no basis for a choice, so the
            // device's first preferred ABI is returned as is.
            if (keySet.isEmpty()) {
                Logger2.logInfo(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 203),
                        new StringBuilder(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 72))
                        .append(supportedAbis[0]).toString());
                putJson(buildInfoJson, StringDecoder.decode(new byte[] {}, 209), supportedAbis[0]);
                return supportedAbis[0];
            }
            // Walks the device's ABIs in preference order and returns the first that has libraries
            // in the APK. For example, device ABIs [X, Y, Z] and APK folders {Y, Z} give Y, even
            // though Z also matches.
            for (String str2 : supportedAbis) {
                if (keySet.contains(str2)) {
                    Logger2.logInfo(StringDecoder.decode(new byte[] {
                            84, 105, 57, 90, 80, 85, 77, 89, 82, 111, 84, 71, 52, 114, 86, 65, 101, 70, 100, 72, 10
                    }, 176), StringDecoder.decode(new byte[] {
                            122, 113, 47, 90, 118, 99, 79, 89, 120, 103, 82, 71, 89, 106, 88, 65, 43, 78, 102, 72, 99, 74, 108, 118, 113, 54, 115, 82, 84, 57, 74, 105, 78, 118, 80, 68, 50, 120, 55, 100, 99, 83, 116, 75, 70, 110, 106, 108, 65, 73, 56, 112, 107, 100, 108, 108, 100, 69, 51, 119, 83, 119, 117, 108, 71, 65, 61, 61, 10
                    }, 172) + str2);
                    putJson(buildInfoJson, StringDecoder.decode(new byte[] {
                            53, 52, 98, 119, 110, 118, 54, 68, 52, 84, 57, 101, 85, 65, 115, 61, 10
                    }, 157), str2);
                    return str2;
                }
            }
        } catch (Throwable th) {
            // Any failure, such as a missing package or an unreadable APK, is logged and recorded,
            // and control drops to the primary-ABI fallback below.
            Logger2.logError(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 57),
                    StringDecoder.decode(new byte[] {}, 240), th);
            putJson(buildInfoJson, StringDecoder.decode(new byte[] {}, 14),
                    com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 183));
        }
        // Reached after an exception or when no packaged folder matches any supported ABI. In
        // either case the device's first ABI is returned, so this method does not return null when
        // Build supplies a value.
        if (DeviceCheck.isLollipopOrLater()) {
            String[] supportedAbis2 = Build.SUPPORTED_ABIS;
            putJson(buildInfoJson, com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 82), supportedAbis2[0]);
            return supportedAbis2[0];
        }
        String str3 = Build.CPU_ABI;
        putJson(buildInfoJson, com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 247), str3);
        return str3;
    }

    /**
     * Returns the value computed during class initialisation. Detection runs again only while that
     * value is null, and the result is stored for the next call.
     */
    public static String getAbi() {
        String str = cachedAbi;
        if (str != null) {
            return str;
        }
        String detectAbi = detectAbi();
        cachedAbi = detectAbi;
        return detectAbi;
    }

    // Reads the primary ABI from ApplicationInfo and accepts it when it matches the process bitness.
    private static String detectAbiFromAppInfo(JSONObject buildInfoJson) {
        if (DeviceCheck.isLollipopOrLater()) {
            try {
                // The field is read by name through FieldReflector and cast to String. A null
                // result makes the method return null, which sends detectAbi to the APK scan.
                String str2 = (String) FieldReflector.readFieldByName(AppContext.getContext().getApplicationInfo(),
                        StringDecoder.decode(new byte[] {}, 110));
                Logger2.logInfo(StringDecoder.decode(new byte[] {}, 102),
                        com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 63) + str2);
                putJson(buildInfoJson, com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 111), str2);
                if (str2 != null) {
                    int bitness;
                    // Process.is64Bit needs API 23. Below that, bitness stays 0, meaning unknown.
                    if (DeviceCheck.isMarshmallowOrLater()) {
                        // Reset to 0 before the call, so an exception from is64Bit leaves the
                        // width unknown rather than half-set.
                        bitness = 0;
                        try {
                            if (android.os.Process.is64Bit()) {
                                bitness = 64;
                            } else {
                                bitness = 32;
                            }
                            Logger2.logInfo(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 211),
                                    com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 99) + bitness);
                        } catch (Exception unused) {
                            Logger2.logInfo(StringDecoder.decode(new byte[] {
                                    47, 112, 47, 112, 106, 102, 79, 111, 57, 106, 82, 50, 85, 103, 88, 119, 121, 79, 102, 51, 10
                            }, 102), StringDecoder.decode(new byte[] {}, 45) + bitness);
                        }
                    } else {
                        Logger2.logInfo(StringDecoder.decode(new byte[] {
                                86, 68, 86, 68, 74, 49, 107, 67, 88, 74, 55, 99, 43, 75, 57, 97, 89, 107, 49, 100, 10
                        }, 53), com.text.cipher.codec.StringDecoder.decode(new byte[] {
                                78, 47, 89, 61, 67, 24, 70, -124, -58, -30, -75, 64, 120, 87, 71, -16, 25, -17, 43, 43, -111, -49, 82, -30, -74, 115, 67, 91, -110, 69, -13, -77, -97, -113, -67, 114, -107, 24, -81, 7, 84, -123, -104, -75, 24, -62, -124, 38, -64, 105, -2, -121, -69, 64, -62
                        }, 104));
                        bitness = 0;
                    }

                    putJson(buildInfoJson, StringDecoder.decode(new byte[] {}, 235), String.valueOf(bitness));
                    // A known width must equal the map's width for this ABI. For example, a 64-bit
                    // process whose primary ABI maps to 32 returns null and falls back to the APK
                    // scan. An ABI absent from the map makes get return null, and unboxing it
                    // throws into the catch below, which also ends in null.
                    if (bitness != 0) {
                        if (abiBitness.get(str2).intValue() == bitness) {
                            Logger2.logInfo(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 171),
                                    com.text.cipher.codec.StringDecoder.decode(new byte[] {
                                    78, 47, 89, 61, 67, 24, 70, -124, -58, -30, -75, 64, 120, 87, 71, -16, 25, -17, 43, 43, -111, -49, 82, -30, -74, 115, 67, 91, -110, 69, -13, -77, -127, -99, -1, 49, -15, 112, -47, 126, 31, -31, -6, -114
                            }, 0) + str2);
                            return str2;
                        }
                        return null;
                    }
                    // With the width unknown, the ApplicationInfo value is accepted without any
                    // bit-width check.
                    Logger2.logInfo(com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 5), StringDecoder.decode(new byte[] {
                            49, 76, 88, 68, 112, 57, 109, 67, 51, 66, 53, 99, 101, 67, 47, 97, 52, 115, 51, 100, 97, 111, 78, 49, 115, 98, 69, 76, 86, 99, 104, 52, 76, 79, 110, 90, 119, 81, 106, 102, 97, 83, 107, 89, 66, 71, 97, 111, 97, 79, 108, 73, 53, 52, 90, 52, 89, 120, 99, 61, 10
                    }, 117) + str2);
                    return str2;
                }
            } catch (Exception e) {
                Logger2.logError(StringDecoder.decode(new byte[] {}, 65), StringDecoder.decode(new byte[] {}, 229), e);
                putJson(buildInfoJson, com.text.cipher.codec.StringDecoder.decode(new byte[] {}, 130),
                        StringDecoder.decode(new byte[] {}, 115));
            }
        }
        return null;
    }

    /**
     * Wraps put so that recording one value never aborts detection. A JSONException is only
     * logged, and the entry is left as it was.
     */
    private static void putJson(JSONObject buildInfoJson, String str, String str2) {
        try {
            buildInfoJson.put(str, str2);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
    }


}
