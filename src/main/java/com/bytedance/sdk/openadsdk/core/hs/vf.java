/*
 * Takes a one-time snapshot of device attributes in a single shared instance and later writes them
 * into a caller's JSON object. vf(Context) runs the readers only when the if__2.s().p() gate is on
 * and no snapshot exists yet; each reader stores its result in a field. vf(JSONObject) copies
 * those fields and the ni object's JSON under decoded keys. It should therefore follow
 * vf(Context), since before that the fields still hold their empty defaults.
 */
package com.bytedance.sdk.openadsdk.core.hs;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.shield.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.ni;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.b;
import com.bytedance.sdk.openadsdk.core.device2.if_;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import shield.runtime.text.secondary.codec.SecondaryStringDecoder;

public class vf {

    /**
     * These defaults are what vf(JSONObject) writes when collection has not run or a reader did
     * not set a value.
     */
    private String ipv6Address = "";
    private String totalStorage = "";
    private String totalMemory = "";
    private String bootTime = "";
    /**
     * This is set only after every step in vf(Context) succeeds, so an exception leaves it false
     * and the next call retries all steps.
     */
    private boolean initialized;
    private JSONArray installedApps = new JSONArray();
    private ni sdkInfo;
    private static final vf instance = new vf();

    private vf() {
    }

    public static vf vf() {
        return instance;
    }

    private Long readTotalStorage() {
        // The value stays -1 below API 18, where StatFs.getTotalBytes is not available.
        long totalSize = -1L;
        if (Build.VERSION.SDK_INT >= 18) {
            StatFs stat = new StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
            totalSize = stat.getTotalBytes();
        }
        totalStorage = String.valueOf(totalSize);
        return totalSize;
    }

    private Long readBootTime() {
        // Wall-clock time minus time since boot. For example, now 1,000,000 ms with 400,000 ms
        // elapsed gives 600,000. The result shifts if the wall clock is changed.
        long bootMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        bootTime = String.valueOf(bootMs);
        return bootMs;
    }

    private String readIpv6Address() {
        // When the b.b() gate is off, this returns null before ipv6Address is touched, so any
        // earlier value is kept.
        if (!b.b()) {
            return null;
        }
        String ipv6 = null;
        try {
            NetworkInterface ni = NetworkInterface.getByName(
                    StringDecoder.decode(new byte[]{}, 255));
            if (ni != null) {
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                if (addresses != null) {
                    // If several addresses match, the last one is kept.
                    while (addresses.hasMoreElements()) {
                        InetAddress addr = addresses.nextElement();
                        if (addr instanceof Inet6Address) {
                            // Only link-local IPv6 addresses that start with the decoded prefix
                            // are accepted.
                            if (addr.isLinkLocalAddress()) {
                                String ip = addr.getHostAddress();
                                if (ip != null && ip.startsWith(
                                        SecondaryStringDecoder.decode(new byte[]{}, 8))) {
                                    ipv6 = ip;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        // When nothing matched, the stored field is an empty string, though the method itself
        // returns null.
        ipv6Address = TextUtils.isEmpty(ipv6) ? "" : ipv6;
        return ipv6;
    }

    public void vf(Context context) {
        // Turning the gate off resets the flag, so collection runs again once the gate is back on.
        if (!if__2.s().p()) {
            initialized = false;
            return;
        }
        if (initialized) {
            return;
        }
        try {
            // If getSystemService returns null, readMemoryInfo throws. The app list and sdkInfo
            // are then skipped, and initialized stays false.
            readIpv6Address();
            readBootTime();
            readTotalStorage();
            readMemoryInfo(context);
            collectInstalledApps(context);
            // This overwrites any value given earlier through vf(ni).
            sdkInfo = if_.v();
            initialized = true;
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    private JSONArray collectInstalledApps(Context context) {
        JSONArray appList = new JSONArray();
        try {
            // Below API 19 the list is not collected, and installedApps keeps its previous array.
            if (Build.VERSION.SDK_INT >= 19) {
                // Maps each package name to the label written for it. Since this is a HashMap, the
                // output order is not fixed.
                Map<String, String> trackedApps = new HashMap<>();
                trackedApps.put(SecondaryStringDecoder.decode(new byte[]{}, 248),
                        StringDecoder.decode(new byte[]{}, 75));
                trackedApps.put(SecondaryStringDecoder.decode(new byte[]{}, 108),
                        StringDecoder.decode(new byte[]{}, 189));
                trackedApps.put(SecondaryStringDecoder.decode(new byte[]{}, 143),
                        StringDecoder.decode(new byte[]{}, 117));
                trackedApps.put(SecondaryStringDecoder.decode(new byte[]{}, 29),
                        SecondaryStringDecoder.decode(new byte[]{}, 118));
                trackedApps.put(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 73));
                PackageManager pm = context.getPackageManager();
                for (Map.Entry<String, String> entry : trackedApps.entrySet()) {
                    // A package that is not installed makes getPackageInfo throw. It is skipped,
                    // so missing apps simply don't appear.
                    try {
                        PackageInfo pkgInfo = pm.getPackageInfo(entry.getKey(), 0);
                        long installTime = pkgInfo.firstInstallTime;
                        JSONObject appInfo = new JSONObject();
                        appInfo.put(SecondaryStringDecoder.decode(new byte[]{}, 136), entry.getValue());
                        appInfo.put(StringDecoder.decode(new byte[]{}, 231), installTime);
                        // Only the two matching labels also get the last update time.
                        if (TextUtils.equals(entry.getValue(), StringDecoder.decode(new byte[]{}, 152)) || TextUtils.equals(entry.getValue(), StringDecoder.decode(new byte[]{}, 246))) {
                            long updateTime = pkgInfo.lastUpdateTime;
                            appInfo.put(StringDecoder.decode(new byte[]{}, 148), updateTime);
                        }
                        appList.put(appInfo);
                    } catch (Throwable ignored) {
                    }
                }
                // The field is replaced only after the loop, so a failure partway keeps the
                // entries gathered up to that point.
                installedApps = appList;
            }
        } catch (Throwable ignored) {
        }
        return appList;
    }

    private ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, 16));
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        // totalMem is in bytes and is stored as a string.
        totalMemory = String.valueOf(memInfo.totalMem);
        return memInfo;
    }

    /**
     * A later successful vf(Context) replaces this value.
     */
    public void vf(ni sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void vf(JSONObject root) {
        // When the gate is off, root is left untouched.
        if (!if__2.s().p()) {
            return;
        }
        try {
            ni info = sdkInfo;
            if (info != null) {
                // m() supplies the JSON. An extra decoded key set to 0 is added before it is
                // nested in root.
                JSONObject sdkJson = info.m();
                sdkJson.put(SecondaryStringDecoder.decode(new byte[]{}, 218), 0);
                root.put(StringDecoder.decode(new byte[]{}, 83), sdkJson);
            }
            root.put(SecondaryStringDecoder.decode(new byte[]{}, 229), bootTime);
            root.put(SecondaryStringDecoder.decode(new byte[]{}, 123), totalMemory);
            root.put(StringDecoder.decode(new byte[]{}, 117), totalStorage);
            root.put(SecondaryStringDecoder.decode(new byte[]{}, 240), ipv6Address);
            root.put(StringDecoder.decode(new byte[]{}, 10), installedApps);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

}
