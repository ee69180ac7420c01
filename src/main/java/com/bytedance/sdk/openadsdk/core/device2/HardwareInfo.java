/*
 * Reads hardware figures for the device report: build fields, core count, CPU frequencies from
 * per-core sysfs files, total RAM from /proc/meminfo, external storage size via StatFs, a root
 * check and fields of /proc/cpuinfo. File reads go through readLine, which returns null on any
 * IOException, so each caller turns an unreadable file into 0 or null instead of throwing. The
 * public static fields are shared slots that the methods here neither read nor write; every getter
 * computes its value live.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** The device's hardware as the device report gives it: CPU, memory, storage and whether it is rooted. */
public class HardwareInfo {
    public static int cpuCount;
    public static String cpuInfo;
    public static int cpuMaxFreq;
    public static int cpuMinFreq;
    public static int rooted;
    public static long sdcardSize;
    public static long storageSize;
    public static long totalMemory;

    public static String getBoardName() {
        return Build.BOARD;
    }

    /**
     * SUPPORTED_ABIS lists the preferred ABI first; an empty list gives "" instead of an index
     * error.
     */
    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest maximum frequency (kHz) of the first {@code cores} CPUs; 0 when the system does not tell. */
    public static int getCpuMaxFreq(Object cores) {
        // Only files that exist and parse count, so a device that hides every cpufreq file yields
        // 0.
        return scanFreq(cores, "cpuinfo_max_freq", true);
    }

    public static int getCpuMinFreq(Object cores) {
        // The lowest cpuinfo_min_freq across the scanned cores, with the same 0 fallback as the
        // maximum.
        return scanFreq(cores, "cpuinfo_min_freq", false);
    }

    private static int scanFreq(Object cores, String file, boolean max) {
        // Any cores value that is not an Integer, null included, falls back to the live core
        // count, so getCpuMaxFreq(null) scans every available core.
        int n = cores instanceof Integer ? (Integer) cores : getCpuCount();
        int best = 0;
        for (int i = 0; i < n; i++) {
            // Core numbers run 0 to n-1; an offline core whose file is missing returns null and is
            // skipped.
            String value = readLine(new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/" + file));
            if (value == null) {
                continue;
            }
            try {
                int freq = Integer.parseInt(value.trim());
                // best == 0 marks "no reading yet", so the first value is always taken: for max
                // with 1800000, 2400000, 1200000 best goes 1800000 then 2400000; for min it ends
                // at 1200000. A core that reports 0 is overwritten by the next reading.
                if (best == 0 || (max ? freq > best : freq < best)) {
                    best = freq;
                }
            } catch (NumberFormatException ignored) {
                // not a number: skip that core
            }
        }
        return best;
    }

    public static String getHardwareName() {
        return Build.HARDWARE;
    }

    public static long getSdcardSize() {
        try {
            // StatFs throws IllegalArgumentException, a RuntimeException, when the path cannot be
            // stat'ed, which is turned into 0.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getTotalBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The device's RAM in bytes, from /proc/meminfo (0 when it cannot be read). */
    public static long getTotalMemory() {
        // Only the first line is read, which on Linux is "MemTotal: N kB".
        String line = readLine(new File("/proc/meminfo"));
        if (line == null) {
            return 0;
        }
        // Every non-digit is stripped, so "MemTotal:        3917548 kB" becomes "3917548" and the
        // result is 3917548 * 1024 = 4011569152 bytes.
        String digits = line.replaceAll("[^0-9]", "");
        try {
            return digits.isEmpty() ? 0 : Long.parseLong(digits) * 1024L;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) {
            // True as soon as an su binary exists in any of the four directories; only file
            // existence is checked, not whether it runs.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The value of one field of /proc/cpuinfo (e.g. "Hardware"), or null. */
    public static String readCpuInfo(Context context, String field) {
        // The context argument is not used; the file is read directly and closed by
        // try-with-resources.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // The field name is matched case-insensitively and trimmed, and colon > 0 skips
                // lines with no name; the first matching line wins, e.g. "Hardware\t: Qualcomm"
                // with field "hardware" gives "Qualcomm".
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(field)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException ignored) {
            // no cpuinfo on this system
        }
        return null;
    }

    private static String readLine(File file) {
        // Only the first line matters to the callers, and an empty file gives null as well.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
