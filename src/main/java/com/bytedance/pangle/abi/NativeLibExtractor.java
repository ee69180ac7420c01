/*
 * Works out which native ABI the host app runs under and copies a plugin archive's native
 * libraries for that ABI into a target directory. The ABI is resolved once when the class loads:
 * resolveAbiFromAppInfo tries the app's own ABI record checked against process bitness, and
 * pickAbi falls back to matching device ABIs against the installed APK's library folders. The
 * result is stored in selectedAbi. scanPluginZip, containsPluginEntry and extractPluginLibs then
 * read plugin archives. groupEntriesByAbi buckets their entries by parent folder, and
 * hasAbiEntries and collectEntriesForAbi decide which buckets satisfy selectedAbi before copyEntry
 * writes files.
 */
package com.bytedance.pangle.abi;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.OffsetBytes;
import com.bytedance.pangle.util.StreamUtils;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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

import app.text.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeLibExtractor {

    /**
     * Maps each recognized ABI folder name to its bit width, 32 or 64. groupEntriesByAbi also uses
     * its keys as a whitelist of folder names. It is declared and filled before selectedAbi, so
     * static initialization has populated it before resolveAbi reads it.
     */
    private static Map<String, Integer> abiBitsMap = new HashMap<>();

    static {
        abiBitsMap.put((StringDecoder.decode(new byte[]{}, 93)), 64);
        abiBitsMap.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 188)), 32);
        abiBitsMap.put((StringDecoder.decode(new byte[]{}, 169)), 32);
        abiBitsMap.put((StringDecoder.decode(new byte[]{}, 234)), 64);
        abiBitsMap.put((StringDecoder.decode(new byte[]{}, 43)), 32);
        abiBitsMap.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 51)), 64);
        abiBitsMap.put((StringDecoder.decode(new byte[]{}, 70)), 32);
    }

    /**
     * Picks an ABI from what the installed APK actually ships. Device ABIs are read in the
     * system's preference order, and the first one the APK has a library folder for is returned.
     * Each outcome is written into abiInformation under its own key.
     */
    @SuppressWarnings("ConstantConditions")
    private static String pickAbi(JSONObject abiInformation) {
        String abi = null;
        try {
            // Opens the host app's own installed APK, found through the package manager, so its
            // library folders can be inspected.
            String sourceDir = Zeus.getAppApplication().getPackageManager()
                    .getPackageInfo(Zeus.getAppApplication().getPackageName(), 0).applicationInfo.sourceDir;
            ZipFile apkFile = new ZipFile(new File(sourceDir));
            Map<String, List<ZipEntry>> abiMap = groupEntriesByAbi(apkFile);
            // The key set is copied before the archive is closed, so only plain strings are kept
            // from it.
            Set<String> allAbis = new HashSet<>(abiMap.keySet());
            try {
                apkFile.close();
            } catch (IOException e) {
                ZeusLogger.w((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 117)),
                        (StringDecoder.decode(new byte[]{}, 173)));
            }

            String[] systemSupportAbis;
            // SUPPORTED_ABIS is ordered most preferred first. Older systems expose only a primary
            // and a secondary ABI, so a two-element array stands in for that list.
            if (VersionUtils.isAtLeastLollipop()) {
                systemSupportAbis = Build.SUPPORTED_ABIS;
            } else {
                systemSupportAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }

            // An APK with no recognized library folders gives no constraint, so the device's top
            // ABI is taken as is.
            if (allAbis.isEmpty()) {
                abi = systemSupportAbis[0];
                byte[] matchSourceDir = new byte[]{75, 107, 56, 52, 82, 109, 69, 115, 85, 97, 88, 49, 43, 75, 82, 97,
                        102, 108, 69, 61, 10};
                ZeusLogger.w(StringDecoder.decode(matchSourceDir, 238), (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 14) + abi));
                putJsonValue(abiInformation, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 131)), abi);
                return abi;
            }

            // 按照设备支持的 abis 优先级，选取存在 libs 的
            for (String systemSupportAbi : systemSupportAbis) {
                // Example: the device lists A then B, and the APK only has a folder for B. A is
                // skipped and B is returned. If nothing matches, the loop ends and control falls
                // through to the default below.
                if (allAbis.contains(systemSupportAbi)) {
                    byte[] matchSourceDir2 = new byte[]{68, 71, 107, 101, 89, 69, 99, 75, 100, 52, 80, 84, 51, 111, 74, 56,
                            87, 72, 99, 61, 10};
                    byte[] matchMessage = new byte[]{102, 104, 57, 112, 68, 88, 77, 111, 100, 114, 84, 50, 48, 111, 86, 119,
                            83, 71, 100, 51, 119, 67, 110, 102, 71, 120, 117, 104, 47, 50, 76, 83, 104, 107, 78, 122, 97, 54,
                            53, 116, 119, 90, 118, 54, 112, 115, 104, 86, 115, 68, 43, 90, 73, 87, 110, 86, 120, 80, 49, 65,
                            43, 55, 115, 86, 113, 65, 61, 61, 10};
                    ZeusLogger.w(StringDecoder.decode(matchSourceDir2, 51), (StringDecoder.decode(matchMessage, 246) + systemSupportAbi));
                    putJsonValue(abiInformation, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 129)), systemSupportAbi);
                    return systemSupportAbi;
                }
            }
        } catch (Throwable t) {
            // Any failure while reading the APK is reported and recorded, and the device default
            // below is used instead.
            ZeusLogger.errReport((StringDecoder.decode(new byte[]{}, 56)),
                    (StringDecoder.decode(new byte[]{}, 133)), t);
            putJsonValue(abiInformation, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 161)),
                    (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 111)));
        }

        // 最终默认
        if (VersionUtils.isAtLeastLollipop()) {
            // Final default: the device's primary ABI, reached after an exception or when no
            // device ABI matched the APK.
            abi = Build.SUPPORTED_ABIS[0];
            putJsonValue(abiInformation, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 225)), abi);
        } else {
            abi = Build.CPU_ABI;
            putJsonValue(abiInformation, (StringDecoder.decode(new byte[]{}, 234)), abi);
        }
        return abi;
    }

    /**
     * Resolved eagerly during class initialization, so the first use of this class triggers the
     * reflection and package-manager work. getAbi recomputes it only if it is still null.
     */
    private static String selectedAbi = resolveAbi();

    /**
     * Seeds a fresh JSON object with eight fixed key/value pairs that the resolvers later
     * overwrite or extend. If a put throws, the error is reported and the partially filled object
     * is still returned.
     */
    private static JSONObject buildAbiInfo() {
        JSONObject abiInformation = new JSONObject();
        try {
            abiInformation.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 55)), (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 196)));
            abiInformation.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 109)), (StringDecoder.decode(new byte[]{}, 190)));
            abiInformation.put((StringDecoder.decode(new byte[]{}, 231)), (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 46)));
            abiInformation.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 46)), (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 229)));
            abiInformation.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 128)), (StringDecoder.decode(new byte[]{}, 49)));
            abiInformation.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 19)), (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 228)));
            abiInformation.put((StringDecoder.decode(new byte[]{}, 183)), (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 121)));
            abiInformation.put((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 150)), (StringDecoder.decode(new byte[]{}, 38)));
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return abiInformation;
    }

    /**
     * Prefers the app-reported ABI and calls pickAbi only when resolveAbiFromAppInfo returns null.
     * Both share one abiInformation object, so their records accumulate in it.
     */
    private static String resolveAbi() {
        JSONObject abiInformation = buildAbiInfo();
        String abi = resolveAbiFromAppInfo(abiInformation);
        if (abi == null) {
            abi = pickAbi(abiInformation);
        }
        return abi;
    }

    /**
     * Looks up the resolved ABI's bit width in abiBitsMap, giving 32 or 64 for any key in that
     * map.
     */
    public static int getAbiBits() {
        String abi = getAbi();
        return abiBitsMap.get(abi);
    }

    /**
     * Copies a plugin's native libraries into destDir. A map from scanPluginZip can be passed as
     * scannedAbiMap to skip a second scan; with null, the archive is scanned here. The archive is
     * closed in finally even when copying throws.
     */
    public static void extractPluginLibs(File zipFile, File destDir, String pName,
                                         Map<String, List<ZipEntry>> scannedAbiMap) throws IOException {
        ZipFile archive = null;
        try {
            // Host libraries the plugin shares are copied before the plugin's own. A plugin file
            // with the same base name then overwrites the copied host file.
            copySharedHostSos(pName, destDir);
            archive = new ZipFile(zipFile);
            Map<String, List<ZipEntry>> abiMap = scannedAbiMap != null ? scannedAbiMap : groupEntriesByAbi(archive);
            // When the selected ABI has no matching folder, nothing from the archive is copied,
            // and only the shared host libraries remain.
            boolean needAbiSource = hasAbiEntries(abiMap, selectedAbi);
            ZeusLogger.i((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 218)),
                    ((StringDecoder.decode(new byte[]{}, 27)) + needAbiSource
                            + (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 176)) + pName));
            if (needAbiSource) {
                List<ZipEntry> entries = collectEntriesForAbi(abiMap);
                // An empty list happens when selectedAbi matches none of the branches in
                // collectEntriesForAbi.
                if (entries == null || entries.isEmpty()) {
                    ZeusLogger.i((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 107)),
                            ((StringDecoder.decode(new byte[]{}, 33)) + pName));
                    return;
                }
                // Created only on the archive-copy path, just before the first plugin file is
                // written.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                for (ZipEntry entry : entries) {
                    copyEntry(archive, entry, destDir);
                }
            }
        } finally {
            if (archive != null) {
                archive.close();
            }
        }

    }

    /**
     * 将插件共享的宿主 so 从宿主的 native 库目录拷贝到输出目录
     */
    private static void copySharedHostSos(String pName, File libOutputPath) throws IOException {
        Plugin plugin = Zeus.getPlugin(pName);
        // Nothing to do when the plugin declares no shared host libraries.
        if (plugin.mSharedHostSos.size() == 0) {
            return;
        }
        // Working list of names not yet copied. A name is removed after its first successful copy.
        List<String> sharedHostSosCanShare = new ArrayList<>(plugin.mSharedHostSos);
        String nativeLibDir = Zeus.getAppApplication().getApplicationInfo().nativeLibraryDir;
        if (TextUtils.isEmpty(nativeLibDir)) {
            return;
        }

        // nativeLibraryDir may hold several directories joined by the path separator, and each one
        // is searched in order.
        String[] nativeLibDirs = nativeLibDir.split(File.pathSeparator);
        for (String sharedSo : plugin.mSharedHostSos) {
            for (String dir : nativeLibDirs) {
                File file = new File(dir, sharedSo);

                // Skips names already copied from an earlier directory and files absent from this
                // one.
                if (!sharedHostSosCanShare.contains(sharedSo) || !file.exists()) {
                    continue;
                }
                FileUtils.copyFile(file.getAbsolutePath(), new File(libOutputPath, sharedSo).getAbsolutePath());
                ZeusLogger.i((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 35)),
                        ((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 158)) + file.getAbsolutePath()));
                // Removing the name makes the first directory that holds the file win. Later
                // directories containing the same name are ignored.
                sharedHostSosCanShare.remove(sharedSo);
            }
        }
    }

    /**
     * Reports whether any non-directory entry's name matches a fixed pattern, stopping at the
     * first match. An unopenable archive gives false after an error report. A close failure is
     * only logged, with a different message depending on the result.
     */
    public static boolean containsPluginEntry(File zipFile) {
        ZipFile archive;
        try {
            archive = new ZipFile(zipFile);
        } catch (IOException e) {
            ZeusLogger.errReport((StringDecoder.decode(new byte[]{}, 142)),
                    (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 165)), e);
            return false;
        }
        boolean found = false;
        try {
            Enumeration<? extends ZipEntry> entries = archive.entries();
            Pattern p = Pattern.compile((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 33)));
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory() && p.matcher(entry.getName()).matches()) {
                    found = true;
                    break;
                }
            }
        } catch (Throwable t) {
            // On any exception during the scan, the archive is closed and the exception rethrown,
            // so no result is returned.
            try {
                archive.close();
            } catch (IOException e) {
                ZeusLogger.w((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 129)),
                        (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 229)));
            }
            throw t;
        }
        try {
            archive.close();
        } catch (IOException e) {
            if (found) {
                ZeusLogger.w((StringDecoder.decode(new byte[]{}, 218)),
                        (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 81)));
            } else {
                ZeusLogger.w((StringDecoder.decode(new byte[]{}, 164)),
                        (StringDecoder.decode(new byte[]{}, 143)));
            }
        }
        return found;
    }

    /**
     * Buckets archive entries by their parent folder name. Directories, names containing a fixed
     * substring, names lacking a fixed prefix and names failing a fixed pattern are all skipped.
     * Buckets are created lazily, so a folder with no surviving entries never becomes a key.
     */
    private static Map<String, List<ZipEntry>> groupEntriesByAbi(ZipFile archive) {
        Map<String, List<ZipEntry>> abiMap = new HashMap<>();
        Enumeration<? extends ZipEntry> entries = archive.entries();
        Pattern p = Pattern.compile((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 249)));
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (entry.isDirectory() || entry.getName().contains((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 109)))
                    || !entry.getName().startsWith((StringDecoder.decode(new byte[]{}, 109)))) {
                continue;
            }

            if (!p.matcher(entry.getName()).matches()) {
                continue;
            }

            // Example: a name x/y/z splits into [x, y, z], and y, the second-to-last segment,
            // becomes the bucket key. A name with no separator gives one segment and is skipped.
            String[] subNames = entry.getName().split(File.separator);
            if (subNames == null || subNames.length < 2) {
                continue;
            }
            String subName = subNames[subNames.length - 2];
            // Only folder names that abiBitsMap knows are kept, so unknown folders never appear as
            // keys.
            if (!abiBitsMap.containsKey(subName)) {
                continue;
            }

            if (abiMap.get(subName) == null) {
                abiMap.put(subName, new LinkedList<ZipEntry>());
            }

            abiMap.get(subName).add(entry);
        }

        ZeusLogger.i((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 14)),
                ((StringDecoder.decode(new byte[]{}, 91)) + archive.getName()
                        + (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 248)) + abiMap.toString()));
        return abiMap;
    }

    /**
     * Gathers the entries to extract for selectedAbi. Returns null for a null or empty map. File
     * names are deduplicated across folders by savedEntries.
     */
    private static List<ZipEntry> collectEntriesForAbi(Map<String, List<ZipEntry>> abiMap) {
        if (abiMap == null || abiMap.isEmpty()) {
            return null;
        }

        List<ZipEntry> targetEntries = new LinkedList<>();
        // 防止重的，只保留第一次见到的
        Set<String> savedEntries = new HashSet<>();

        String abi = selectedAbi;
        if (abi.equals(com.text.cipher.util.StringDecoder.decode(new byte[]{}, 206))) {
            addEntriesForDir(abiMap, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 173)), targetEntries, savedEntries);
        } else if (abi.equals(com.text.cipher.util.StringDecoder.decode(new byte[]{}, 116))) {
            // For ABIs with two branches, the first folder is read first, so its files take
            // precedence over same-named files in the second folder.
            addEntriesForDir(abiMap, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 196)), targetEntries, savedEntries);
            addEntriesForDir(abiMap, (StringDecoder.decode(new byte[]{}, 227)), targetEntries, savedEntries);
        } else if (abi.equals(StringDecoder.decode(new byte[]{}, 88))) {
            addEntriesForDir(abiMap, (StringDecoder.decode(new byte[]{}, 21)), targetEntries, savedEntries);
            addEntriesForDir(abiMap, (StringDecoder.decode(new byte[]{}, 241)), targetEntries, savedEntries);
        } else if (abi.equals(StringDecoder.decode(new byte[]{}, 26))) {
            addEntriesForDir(abiMap, (StringDecoder.decode(new byte[]{}, 122)), targetEntries, savedEntries);
        } else if (abi.equals(com.text.cipher.util.StringDecoder.decode(new byte[]{}, 182))) {
            addEntriesForDir(abiMap, (StringDecoder.decode(new byte[]{}, 175)), targetEntries, savedEntries);
        } else if (abi.equals(com.text.cipher.util.StringDecoder.decode(new byte[]{}, 210))) {
            addEntriesForDir(abiMap, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 235)), targetEntries, savedEntries);
        } else if (abi.equals(StringDecoder.decode(new byte[]{}, 240))) {
            addEntriesForDir(abiMap, (StringDecoder.decode(new byte[]{}, 53)), targetEntries, savedEntries);
        }

        // If selectedAbi matches no branch, this list stays empty.
        return targetEntries;
    }

    /**
     * Appends a folder's entries unless an entry with the same base name was already taken. A
     * missing or empty bucket adds nothing.
     */
    private static void addEntriesForDir(Map<String, List<ZipEntry>> abiMap, String key,
                                         List<ZipEntry> targetEntries, Set<String> savedEntries) {
        List<ZipEntry> list = abiMap.get(key);
        if (list == null || list.size() == 0) {
            return;
        }

        for (ZipEntry zipEntry : list) {
            // lastIndexOf returns -1 when there is no separator, so substring(0) keeps the whole
            // name.
            String name = zipEntry.getName().substring(zipEntry.getName().lastIndexOf(File.separator) + 1);
            if (!savedEntries.contains(name)) {
                targetEntries.add(zipEntry);
                savedEntries.add(name);
            }
        }
    }

    /**
     * Writes one entry into destDir under its base name, dropping the folder path. Entries whose
     * name contains a fixed substring are skipped without writing.
     */
    private static void copyEntry(ZipFile archive, ZipEntry entry, File destDir)
            throws IOException {
        String entryName = entry.getName();
        if (entryName.contains((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 181)))) {
            return;
        }

        // Because only the base name is kept, two entries with equal base names would land on the
        // same file. addEntriesForDir prevents that for lists built by collectEntriesForAbi.
        String name = entryName.substring(entryName.lastIndexOf(File.separator) + 1);
        File outFile = new File(destDir, name);
        boolean copySuccess = false;
        int retryCount = 0;
        // Retries on IOException. Trace: attempts one to three fail and raise retryCount to 1, 2
        // and 3. A fourth failure sees 3 < 3 as false and rethrows, so at most four attempts are
        // made.
        do {
            // Any earlier output, including a partial file from a failed attempt, is deleted
            // before writing again.
            if (outFile.exists()) {
                outFile.delete();
            }

            try {
                ZeusLogger.i((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 64)),
                        ((StringDecoder.decode(new byte[]{}, 134)) + entry
                                + (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 63)) + outFile));
                InputStream in = archive.getInputStream(entry);
                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                StreamUtils.copy(in, fileOutputStream);
                copySuccess = true;
            } catch (IOException e) {
                if (retryCount < 3) {
                    retryCount++;
                } else {
                    throw e;
                }
            }
        } while (!copySuccess);
    }

    /**
     * Returns the cached ABI. It resolves and caches again only if the static initializer left it
     * null.
     */
    public static String getAbi() {
        if (selectedAbi != null) {
            return selectedAbi;
        }
        selectedAbi = resolveAbi();
        return selectedAbi;
    }

    /**
     * JSON put that reports a JSONException instead of propagating it, so the recording steps
     * never interrupt ABI resolution.
     */
    private static void putJsonValue(JSONObject jsonObject, String name, String value) {
        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Returns the ABI stored in ApplicationInfo, or null to let pickAbi decide. It returns null
     * before Lollipop, when the field is null, when the field's bit width differs from the process
     * bitness, or after any exception.
     */
    @SuppressWarnings("ConstantConditions")
    private static String resolveAbiFromAppInfo(JSONObject abiInformation) {
        String appAbi = null;
        String role;
        if (VersionUtils.isAtLeastLollipop()) {
            try {
                // The ABI is read reflectively from ApplicationInfo, because the field is read by
                // name instead of through a typed accessor.
                appAbi = (String) FieldUtils
                        .readField(Zeus.getAppApplication().getApplicationInfo(),
                                (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 253)));
                role = (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 137));
                ZeusLogger.w(role, ((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 97)) + appAbi));
                putJsonValue(abiInformation, (StringDecoder.decode(new byte[]{88, 105, 120, 72, 74, 48, 52, 67, 97, 89,
                        72, 82, 121, 76, 116, 65, 89, 81, 61, 61, 10}, 199)), appAbi);
                // Zero means the process bitness is unknown.
                int bitLength = 0;
                if (appAbi != null) {
                    if (VersionUtils.isBitnessSupported()) {
                        try {
                            // Process.is64Bit gives the running process's bitness, which the app
                            // ABI must agree with.
                            bitLength = android.os.Process.is64Bit() ? 64 : 32;
                            role = (StringDecoder.decode(new byte[]{}, 73));
                            ZeusLogger.w(role, ((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 83)) + bitLength));
                        } catch (Exception e) {
                            // If the bitness query throws, bitLength stays 0 and the value is
                            // later accepted unverified.
                            role = (StringDecoder.decode(new byte[]{67, 109, 56, 89, 90, 107, 69, 77, 99, 89, 88, 86, 50,
                                    73, 82, 54, 88, 110, 69, 61, 10}, 26));
                            ZeusLogger.w(role, (StringDecoder.decode(new byte[]{}, 201)) + bitLength);
                        }
                    } else {
                        role = (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 90));
                        ZeusLogger.w(role,
                                (com.text.cipher.util.StringDecoder.decode(new byte[]{78, 47, 89, 61, 67, 24, 70, -124, -58,
                                        -30, -75, 64, 120, 87, 71, -16, 25, -17, 43, 43, -111, -49, 82, -30, -74, 115, 67, 91,
                                        -110, 69, -13, -77, -97, -113, -67, 114, -107, 24, -81, 7, 84, -123, -104, -75, 24, -62,
                                        -124, 38, -64, 105, -2, -121, -69, 64, -62}, 128)));
                    }

                    // Records the bitness as text; "0" means it could not be determined.
                    putJsonValue(abiInformation, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 211)),
                            String.valueOf(bitLength));
                    if (bitLength != 0) {
                        // The Integer from abiBitsMap is unboxed and compared by value. Example: a
                        // 64-bit process and an appAbi mapped to 32 do not match, so the method
                        // returns null and pickAbi runs.
                        if (abiBitsMap.get(appAbi) == bitLength) {
                            role = (StringDecoder.decode(new byte[]{113, 115, 43, 52, 120, 117, 71, 115, 48, 83, 86, 49,
                                    101, 67, 84, 97, 47, 116, 69, 61, 10}, 190));
                            ZeusLogger.w(role, (StringDecoder.decode(new byte[]{77, 70, 69, 110, 81, 122, 49, 109, 79, 80,
                                    113, 52, 110, 77, 115, 43, 66, 105, 107, 53, 106, 109, 101, 82, 86, 86, 88, 118, 115, 83,
                                    121, 99, 121, 65, 48, 57, 74, 101, 119, 55, 106, 99, 51, 47, 52, 52, 70, 80, 106, 119, 54,
                                    118, 65, 71, 71, 102, 104, 80, 65, 61, 10}, 191)) + appAbi);
                            return appAbi;
                        }
                    } else {
                        // With no bitness to check against, the app-reported ABI is trusted as is.
                        role = (StringDecoder.decode(new byte[]{83, 105, 57, 89, 74, 103, 70, 77, 77, 99, 87, 86, 109, 77,
                                81, 54, 72, 106, 69, 61, 10}, 130));
                        ZeusLogger.w(role, (StringDecoder.decode(new byte[]{56, 74, 72, 110, 103, 47, 50, 109, 43, 68, 112,
                                52, 88, 65, 118, 43, 120, 117, 110, 53, 84, 113, 100, 82, 108, 90, 85, 118, 99, 101, 120, 99,
                                67, 77, 51, 57, 53, 83, 122, 55, 84, 81, 48, 56, 73, 69, 75, 77, 84, 77, 49, 115, 119, 54, 74,
                                99, 82, 122, 77, 61, 10}, 159)) + appAbi);
                        return appAbi;
                    }
                }
            } catch (Exception e) {
                // Any reflection or lookup failure is reported and recorded, and the method
                // returns null.
                role = (StringDecoder.decode(new byte[]{}, 125));
                ZeusLogger.errReport(role, (StringDecoder.decode(new byte[]{}, 57)), e);
                putJsonValue(abiInformation, (StringDecoder.decode(new byte[]{}, 29)),
                        (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 26)));
            }
        }
        return null;
    }

    /**
     * 按 ABI 分组扫描插件包中的 so，并判断是否满足当前 ABI
     */
    public static OffsetBytes<Boolean, Map<String, List<ZipEntry>>> scanPluginZip(File zipFile) {
        // Allocated before opening the archive, so even the failure path returns a non-null empty
        // map.
        Map<String, List<ZipEntry>> abiMap = new HashMap<>();
        ZipFile archive;
        try {
            archive = new ZipFile(zipFile);
        } catch (IOException e) {
            ZeusLogger.errReport((StringDecoder.decode(new byte[]{}, 204)),
                    (StringDecoder.decode(new byte[]{}, 141)), e);
            // An unopenable archive yields false with an empty map.
            return new OffsetBytes<>(false, abiMap);
        }
        OffsetBytes<Boolean, Map<String, List<ZipEntry>>> result;
        try {
            abiMap.putAll(groupEntriesByAbi(archive));
            boolean hasAbiEntries;
            // An archive with no recognized library folders needs no ABI match, so it counts as
            // satisfied.
            if (abiMap.isEmpty()) {
                ZeusLogger.i((StringDecoder.decode(new byte[]{}, 167)),
                        (StringDecoder.decode(new byte[]{}, 246) + zipFile));
                hasAbiEntries = true;
            } else {
                // Otherwise the result depends on whether selectedAbi, or an accepted substitute,
                // has a bucket.
                hasAbiEntries = hasAbiEntries(abiMap, selectedAbi);
                if (hasAbiEntries) {
                    ZeusLogger.i((StringDecoder.decode(new byte[]{}, 240)),
                            ((StringDecoder.decode(new byte[]{}, 211)) + hasAbiEntries
                                    + (StringDecoder.decode(new byte[]{}, 194)) + zipFile));
                } else {
                    ZeusLogger.w((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 30)),
                            ((StringDecoder.decode(new byte[]{74, 69, 85, 122, 86, 121, 108, 121, 76, 79, 54, 115, 105,
                                    78, 56, 113, 69, 106, 48, 116, 109, 110, 79, 89, 97, 109, 80, 101, 114, 122, 83, 90, 43,
                                    65, 119, 49, 67, 101, 65, 50, 108, 57, 67, 89, 120, 47, 89, 47, 57, 110, 114, 66, 79, 107,
                                    69, 61, 10}, 237)) + hasAbiEntries
                                    + (StringDecoder.decode(new byte[]{}, 127)) + zipFile));
                }
            }
            // The pair carries the verdict and the grouped entries, whose type matches
            // extractPluginLibs' scannedAbiMap parameter.
            result = new OffsetBytes<>(hasAbiEntries, abiMap);
        } catch (Throwable t) {
            // On any exception, the archive is closed and the exception rethrown without a result.
            try {
                archive.close();
            } catch (IOException e) {
                ZeusLogger.w((StringDecoder.decode(new byte[]{}, 108)),
                        (StringDecoder.decode(new byte[]{}, 218)));
            }
            throw t;
        }
        // On success the archive is closed here, and a close failure is only logged, so the
        // computed result is still returned.
        try {
            archive.close();
        } catch (IOException e) {
            ZeusLogger.w((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 221)),
                    (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 118)));
        }
        return result;
    }

    /**
     * Decides whether the map holds entries usable for selectedAbi. Two specific selected values
     * are satisfied by either of two other folder keys. Every other value needs its own key.
     */
    private static boolean hasAbiEntries(Map<String, List<ZipEntry>> abiMap, String selectedAbi) {
        if (TextUtils.equals(selectedAbi, (StringDecoder.decode(new byte[]{}, 93)))
                || TextUtils.equals(selectedAbi, (com.text.cipher.util.StringDecoder.decode(new byte[]{}, 236)))) {
            return abiMap.containsKey((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 103)))
                    || abiMap.containsKey((com.text.cipher.util.StringDecoder.decode(new byte[]{}, 98)));
        }
        // Exact match: the selected ABI must itself be a bucket key.
        return abiMap.containsKey(selectedAbi);
    }
}
