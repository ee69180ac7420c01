/*
 * Installs plugin files into per-version storage, picks the newest usable installed version,
 * deletes the other versions, and attaches a plugin's files to a host plugin's class loader.
 * installPlugin copies files through StoragePaths and records success in the AssetParser
 * singleton. findLatestVersion accepts a version only if it has both that install record and files
 * on disk. loadPluginClassLoader depends on both, then calls readPluginInfo to decode the main
 * file into a PluginInfo. It builds a class path from the version's files and hands it to the host
 * named in the PluginManager2 config. A plugin must therefore go through installPlugin before
 * loadPluginClassLoader can find it.
 */
package com.bytedance.pangle.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.pangle.PluginClassLoader;
import com.bytedance.pangle.PluginManager2;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.ZeusPluginDecodeCallback;
import com.bytedance.pangle.ZeusPluginStateListener;
import com.bytedance.pangle.abi.StoragePaths;
import com.bytedance.pangle.event.EventDispatcher;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.ClassPathInjector;
import com.bytedance.pangle.plugin.ManagedPlugin;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginEventReporter;
import com.bytedance.pangle.plugin.PluginInfo;
import com.bytedance.pangle.util.AssetParser;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.StreamUtils;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.codec.text.util.ByteStringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.text.crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginLoader {
    /**
     * Drops the trailing suffix character from the joined path list.
     */
    private static String stripSuffix(final String classPath) {
        // A null path list passes through unchanged. Otherwise exactly one trailing character is
        // cut, and only when the string ends with the suffix.
        if (classPath != null && classPath.endsWith(ByteStringDecoder.decode(new byte[]{},90))) {
            return classPath.substring(0, classPath.length() - 1);
        }
        return classPath;
    }

    /**
     * Returns -1 in several cases: an empty package name, an unresolved root directory, no entries
     * matching the version pattern, or no version that passes both checks below.
     */
    public static int findLatestVersion(String pluginPkg) {
        if (TextUtils.isEmpty(pluginPkg)) {
            return -1;
        }

        String pluginRootDir = StoragePaths.resolveRootDir(pluginPkg);
        if (null == pluginRootDir) {
            return -1;
        }

        int latestVersion = -1;

        // Only entries whose names match the version pattern are considered; any other files in
        // the root directory are ignored.
        File[] versionFiles = new File(pluginRootDir).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file != null && file.getName().matches(ByteStringDecoder.decode(new byte[]{},21));
            }
        });

        if (versionFiles != null && versionFiles.length > 0) {
            for (File file : versionFiles) {
                // The version number is the second piece of the split name. A name without a
                // second piece, or with a non-numeric one, throws here, and this method does not
                // catch it.
                String[] strs = file.getName().split(ByteStringDecoder.decode(new byte[]{},155));
                int curVersion = Integer.parseInt(strs[1]);
                // Example: entries for versions 3 and 5 exist, but 5 has no install record. Then 5
                // is skipped, 3 passes both checks, and the method returns 3. A version that is
                // recorded but whose base directory is empty is skipped the same way.
                if (curVersion > latestVersion) {
                    if (AssetParser.getInstance().hasInstallRecord(pluginPkg, curVersion)) {
                        //如果curVersion有PluginInfo记录并且对应PluginInfo的pluginFiles都安装成功后，才认为curVersion可用
                        File[] pluginFiles = StoragePaths.listBaseDirFiles(pluginPkg, curVersion);
                        if (pluginFiles != null && pluginFiles.length > 0) {
                            latestVersion = curVersion;
                        }
                    }
                }
            }
        }

        return latestVersion;
    }

    /**
     * 删除其他版本的文件和安装记录
     */
    public static void removeOtherVersions(final String pluginPkg, int pluginVersion) {

        if (TextUtils.isEmpty(pluginPkg)) {
            return;
        }

        String pluginRootDir = StoragePaths.resolveRootDir(pluginPkg);
        if (TextUtils.isEmpty(pluginRootDir)) {
            return;
        }

        // The one entry whose name is exactly this prefix followed by the kept version survives.
        // Every other entry in the root directory is removed.
        final String removePath = StringDecoder.decode(new byte[]{},230) + String.valueOf(pluginVersion);

        File versionsDir = new File(pluginRootDir);
        // listFiles is used only to visit each entry. accept always returns false, so the returned
        // array is empty and is dropped; deletion happens inside the filter as each entry is seen.
        versionsDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file == null || removePath.equals(file.getName()))
                    return false;
                StreamUtils.delete(file.getAbsolutePath());
                // After deleting, an entry that matches the version pattern also has its install
                // record cleared. This keeps findLatestVersion from reporting a version whose
                // files are gone. Other entries are deleted with no record change.
                if (file.getName().matches(ByteStringDecoder.decode(new byte[]{},155))) {
                    String[] strs = file.getName().split(StringDecoder.decode(new byte[]{},76));
                    int tmpPluginVersion = Integer.parseInt(strs[1]);
                    AssetParser.getInstance().setInstalled(pluginPkg, tmpPluginVersion, false);
                }
                return false;
            }
        });
    }

    /**
     * 安装插件文件
     * @return 是否安装成功
     */
    public static boolean installPlugin(PluginInfo pluginInfo, final long startTime) {

        File mainFile = null;
        List<File> files = null;

        if (pluginInfo != null) {
            files = pluginInfo.getFiles();
            mainFile = pluginInfo.getDir();
        }

        // A missing directory, a null file list or an empty file list stops the install before any
        // state change or event is posted.
        if (mainFile == null || files == null || files.size() <= 0) {
            ZeusLogger.w(StringDecoder.decode(new byte[]{},129), ByteStringDecoder.decode(new byte[]{},161));
            return false;
        }

        int version = pluginInfo.getVersion();
        String pluginName = pluginInfo.getName();

        // 安装开始回调
        ZeusPluginStateListener.postStateChange(pluginName, 11);
        PluginEventReporter.report(EventDispatcher.keyInstallStart, EventDispatcher.ErrorCodes.installStart, pluginName, version, -1, null);
        ZeusLogger.i(StringDecoder.decode(new byte[]{},93), new StringBuilder(StringDecoder.decode(new byte[]{},176)).append(pluginName).append(StringDecoder.decode(new byte[]{},80)).append(version).toString());
        // 已安装的版本不低于当前版本时不再安装
        final String key = AssetParser.getInstance().getSignedName(pluginName);
        // The check uses the signed name previously recorded for this plugin name. Example: if
        // version 4 is installed, installing 4 again is rejected and installing 5 proceeds. When
        // no signed name is recorded, this check is skipped entirely.
        if (!TextUtils.isEmpty(key) && findLatestVersion(key) >= version) {
            String errorMessage = ByteStringDecoder.decode(new byte[]{},165);
            PluginEventReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ErrorCodes.installFailed, pluginName, version, -1, errorMessage);
            ZeusLogger.w(StringDecoder.decode(new byte[]{},83), StringDecoder.decode(new byte[]{},9) + errorMessage);
            return false;
        }
        String pluginPkg;
        // Storage is keyed by the signature when one is present, otherwise by the plugin name.
        // This key must match the one loadPluginClassLoader later resolves through getSignedName.
        if (TextUtils.isEmpty(pluginInfo.getSignature())) {
            pluginPkg = pluginName;
        } else {
            pluginPkg = pluginInfo.getSignature();
        }

        // 插件文件已存在时直接视为安装成功
        if (StoragePaths.hasVersionDir(pluginPkg, version)) {
            PluginEventReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ErrorCodes.installSuccess, pluginName, version, SystemClock.elapsedRealtime() - startTime,ByteStringDecoder.decode(new byte[]{},107));
            ZeusLogger.i(ByteStringDecoder.decode(new byte[]{},162), new StringBuilder(StringDecoder.decode(new byte[]{},94)).append(pluginName).append(StringDecoder.decode(new byte[]{},248)).append(version).toString());
            return true;
        }

        try {
            ZeusLogger.i(ByteStringDecoder.decode(new byte[]{},105), new StringBuilder(StringDecoder.decode(new byte[]{},96)).append(pluginName).append(StringDecoder.decode(new byte[]{},224)).append(version).toString());
            // Only files whose names end with the given suffix are copied into the version
            // directory, keeping their names. The main file goes separately to the base file path.
            for (File file : files) {
                if (file.getName().endsWith(ByteStringDecoder.decode(new byte[]{},94))) {
                    String dst = StoragePaths.resolveFile(pluginPkg, version, file.getName());
                    ZeusLogger.i(StringDecoder.decode(new byte[]{},72), new StringBuilder(ByteStringDecoder.decode(new byte[]{},234)).append(file.getName()).toString());
                    FileUtils.copy(file.getAbsolutePath(), dst);
                }
            }
            if (mainFile.getName().endsWith(ByteStringDecoder.decode(new byte[]{},176))) {
                String dst = StoragePaths.getBaseFilePath(pluginPkg, version);
                ZeusLogger.i(StringDecoder.decode(new byte[]{},253), new StringBuilder(StringDecoder.decode(new byte[]{},62)).append(mainFile.getName()).toString());
                FileUtils.copy(mainFile.getAbsolutePath(), dst);
            }

            // Success is judged by the version directory existing after the copies, not by the
            // copy calls themselves.
            if (StoragePaths.hasVersionDir(pluginPkg, version)) {
                ZeusLogger.i(ByteStringDecoder.decode(new byte[]{},139), new StringBuilder(StringDecoder.decode(new byte[]{},24)).append(pluginName).append(ByteStringDecoder.decode(new byte[]{},59)).append(version).toString());
                ZeusPluginStateListener.postStateChange(pluginName, 12);
                PluginEventReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ErrorCodes.installSuccess, pluginName, version, SystemClock.elapsedRealtime() - startTime, StringDecoder.decode(new byte[]{},190));
                // This record is what lets findLatestVersion accept the version.
                AssetParser.getInstance().setInstalled(pluginPkg, version, true);
                // key holds the signed name recorded before this install. With a signature, the
                // plugin name is remapped to the new signature and the previous signed name is
                // kept as the last one.
                if (!TextUtils.isEmpty(pluginInfo.getSignature())) {
                    // 记录插件名与签名名称的对应关系
                    AssetParser.getInstance().putSignedName(pluginName, pluginPkg);
                    AssetParser.getInstance().putLastSignedName(pluginName, key);
                }
                return true;
            } else {
                String errorMessage = ByteStringDecoder.decode(new byte[]{},172);
                PluginEventReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ErrorCodes.installFailed, pluginName, version, -1, errorMessage);
                ZeusLogger.w(ByteStringDecoder.decode(new byte[]{},203), ByteStringDecoder.decode(new byte[]{},150) + errorMessage);
            }
        } catch (Exception e) {
            // Any exception during copying is reported and the method falls through to return
            // false. Nothing here removes files that were already copied.
            PluginEventReporter.report(EventDispatcher.keyInstallResult, EventDispatcher.ErrorCodes.installFailed, pluginName, version, -1, StringDecoder.decode(new byte[]{},21) + String.valueOf(e));
            ZeusLogger.w(StringDecoder.decode(new byte[]{},36), ByteStringDecoder.decode(new byte[]{},50));
            ErrorReporter.report(e);
        }
        return false;
    }

    /**
     * 加载插件的ClassLoader并关联到宿主插件的ClassLoader
     * @param p 插件
     * @param reason 记录加载过程和失败原因
     * @return 是否加载成功
     */
    public static boolean loadPluginClassLoader(Plugin p, StringBuilder reason) {
        // Every failure appends one message to reason and returns false, and any Throwable is
        // turned into a false result at the end. reason must not be null: a null builder fails at
        // the first append and again inside the catch, which then throws to the caller.
        try {
            if (p == null) {
                reason.append(ByteStringDecoder.decode(new byte[]{},225));
                return false;
            }
            if (!p.isInstalled()) {
                reason.append(ByteStringDecoder.decode(new byte[]{},254));
                return false;
            }
            // Only a ManagedPlugin can receive the PluginInfo set further down, so any other
            // Plugin type is refused here.
            if (!(p instanceof ManagedPlugin)) {
                reason.append(ByteStringDecoder.decode(new byte[]{},28));
                return false;
            }
            // 优先使用签名后的名称作为key
            String key = AssetParser.getInstance().getSignedName(p.mPkgName);
            if (TextUtils.isEmpty(key)) {
                key = p.mPkgName;
            }
            // -1 here means no version has both an install record and base files, usually because
            // installPlugin never succeeded for this key.
            int pluginVersion = findLatestVersion(key);

            if (pluginVersion == -1) {
                reason.append(StringDecoder.decode(new byte[]{},49));
                return false;
            }
            File[] pluginFiles = StoragePaths.listBaseDirFiles(key, pluginVersion);
            if (pluginFiles == null || pluginFiles.length == 0) {
                reason.append(StringDecoder.decode(new byte[]{},46));
                return false;
            }

            String apkPath = StoragePaths.getBaseFilePath(key, pluginVersion);
            if (TextUtils.isEmpty(apkPath)) {
                reason.append(ByteStringDecoder.decode(new byte[]{},170));
                return false;
            }
            File mainFile = new File(apkPath);
            if (!(mainFile.exists() && mainFile.isFile())) {
                reason.append(StringDecoder.decode(new byte[]{},151));
                return false;
            }
            // The base file is decoded as the plugin description, and every listed file is passed
            // along with it. The result is stored on the plugin before the null and validity
            // checks.
            PluginInfo pluginInfo = readPluginInfo(mainFile, Arrays.asList(pluginFiles));
            ((ManagedPlugin) p).setPluginInfo(pluginInfo);

            if (pluginInfo == null) {
                reason.append(ByteStringDecoder.decode(new byte[]{},41));
                return false;
            } else if (!pluginInfo.isValid()) {
                reason.append(ByteStringDecoder.decode(new byte[]{},220));
                return false;
            } else {
                StringBuilder pluginFilesPath = new StringBuilder();
                // Each regular file's absolute path is appended with a separator, and directories
                // are skipped. Example: files a and b give "a" + sep + "b" + sep, and stripSuffix
                // then trims the end. If no regular files exist, the class path is empty and the
                // load fails.
                for (File dexFile : pluginFiles) {
                    if (dexFile.isFile()) {
                        pluginFilesPath.append(dexFile.getAbsolutePath()).append(ByteStringDecoder.decode(new byte[]{},84));
                    }
                }
                String pluginClasspath = stripSuffix(pluginFilesPath.toString());
                if (TextUtils.isEmpty(pluginClasspath)) {
                    reason.append(StringDecoder.decode(new byte[]{},62));
                    return false;
                } else {
                    // The config map is looked up by the plugin's own package name, not by the
                    // signed key used for storage.
                    Map<String, JSONObject> piMap = PluginManager2.getInstance().getPluginConfigs();
                    if (null == piMap || piMap.size() == 0) {
                        reason.append(StringDecoder.decode(new byte[]{},138));
                        return false;
                    }
                    JSONObject fieldJo = piMap.get(p.mPkgName);
                    if (fieldJo != null) {
                        if (!fieldJo.has(StringDecoder.decode(new byte[]{},144))) {
                            reason.append(StringDecoder.decode(new byte[]{},155));
                            return false;
                        } else {
                            // The field read here is the package name of the host plugin whose
                            // class loader will receive this plugin's class path.
                            String hostPkgName = fieldJo.optString(ByteStringDecoder.decode(new byte[]{},15));
                            if (TextUtils.isEmpty(hostPkgName)) {
                                reason.append(StringDecoder.decode(new byte[]{},159));
                                return false;
                            }
                            // The host must already be known to Zeus; an unknown host fails with
                            // its name appended to reason.
                            Plugin hostPluginInfo = Zeus.getPlugin(hostPkgName);
                            if (null != hostPluginInfo) {
                                // There are two attach strategies. On newer SDK levels the class
                                // path is injected into the host loader and the inject call's
                                // result is returned. Otherwise a separate loader is built and
                                // registered on the host loader.
                                if (VersionUtils.isNewerSdk()) {
                                    reason.append(ByteStringDecoder.decode(new byte[]{},105)).append(pluginClasspath);
                                    return ClassPathInjector.inject(hostPluginInfo.mClassLoader, pluginClasspath);
                                } else {
                                    if (hostPluginInfo.mClassLoader != null) {
                                        List<ClassLoader> otherPluginCl = new ArrayList<>(1);
                                        // The new loader gets only the class path; the other three
                                        // constructor arguments are null. It is handed to the host
                                        // as a one-element list through setOtherPluginClassLoader.
                                        PluginClassLoader pluginCl = new PluginClassLoader(pluginClasspath, null, null, null);
                                        otherPluginCl.add(pluginCl);
                                        reason.append(StringDecoder.decode(new byte[]{},8));
                                        reason.append(pluginClasspath);
                                        hostPluginInfo.mClassLoader.setOtherPluginClassLoader(otherPluginCl);
                                        return true;
                                    } else {
                                        reason.append(ByteStringDecoder.decode(new byte[]{},227));
                                        return false;
                                    }
                                }
                            } else {
                                reason.append(ByteStringDecoder.decode(new byte[]{},251)).append(hostPkgName);
                                return false;
                            }
                        }
                    } else {
                        reason.append(StringDecoder.decode(new byte[]{},155));
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            reason.append(StringDecoder.decode(new byte[]{},246)).append(e);
            return false;
        }
    }

    /**
     * Reads the main file as text, lets the registered decode callback turn it into a JSON string,
     * and parses that into a PluginInfo. It returns null for a null file, a null or empty file
     * list, a missing callback, an empty decode result, or any Throwable caught while reading,
     * decoding or parsing.
     */
    public static PluginInfo readPluginInfo(File apkPath, List<File> pluginFiles) throws IOException, JSONException {

        if (apkPath != null && pluginFiles != null && pluginFiles.size() > 0) {

            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader br = null;

            try {
                StringBuilder sb = new StringBuilder();
                fis = new FileInputStream(apkPath);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);
                String text = null;
                // readLine drops line terminators, so a file holding "ab" and "cd" on two lines
                // reaches the callback as "abcd".
                while ((text = br.readLine()) != null) {
                    sb.append(text);
                }

                // Without a decode callback set on PluginManager2, the file content is never
                // parsed and the method returns null.
                ZeusPluginDecodeCallback pdc = PluginManager2.getInstance().getDecodeCallback();
                if (pdc != null) {
                    String decryptStr = pdc.decode(sb.toString());
                    if (!TextUtils.isEmpty(decryptStr)) {
                        JSONObject jo = new JSONObject(decryptStr);
                        ZeusLogger.i(StringDecoder.decode(new byte[]{110, 80, 109, 79, 56, 78, 101, 65, 47, 67, 82, 119, 102, 83, 80, 87, 119, 102, 118, 52, 65, 101, 89, 83, 49, 81, 61, 61, 10}, 155),
                                ByteStringDecoder.decode(new byte[]{98, 7, 125, 32, 68, 15, 122, -72, -10, -49, -119, 121, 93, 100, 38, -63, 32, -54, 27, 27, -13, -127, 22, -83, -83, 74, 119, 104, -122, 77, -24, -25, -115, -50, -29, 48, -104, 5, -94, 26, 89, -96, -95, -101}, 43));
                        return PluginInfo.parse(jo, apkPath, pluginFiles);
                    } else {
                        ZeusLogger.w(StringDecoder.decode(new byte[]{81, 67, 86, 83, 76, 65, 116, 99, 73, 80, 105, 115, 111, 102, 56, 75, 72, 83, 99, 107, 51, 84, 114, 79, 67, 81, 61, 61, 10}, 53),
                                ByteStringDecoder.decode(new byte[]{-44, -79, -53, -106, -14, -71, -52, 14, 64, 121, 63, -49, -21, -46, -112, 119, -106, 124, -83, -83, 69, 55, -96, 27, 27, -4, -63, -34, 48, -5, 94, 81, 55, 102, 77, -100, 52, -66, 9, -79, -2, 6, 17, 120, -45, 70, 10, -71, 92, -6, 108, 89, 120, -51, 95, -55, -124, 64, -90, -2}, 114));
                    }
                } else {
                    ZeusLogger.w(ByteStringDecoder.decode(new byte[]{-100, -7, -114, -16, -41, -128, -4, 36, 112, 125, 35, -42, -63, -5, -8, 1, -26, 18, -43}, 27),
                            StringDecoder.decode(new byte[]{108, 80, 71, 76, 49, 114, 76, 53, 106, 69, 52, 65, 79, 88, 43, 80, 113, 53, 76, 81, 78, 57, 89, 56, 55, 101, 48, 70, 100, 43, 66, 98, 87, 55, 121, 66, 110, 110, 67, 55, 72, 104, 70, 51, 74, 103, 51, 99, 100, 80, 53, 74, 56, 98, 53, 71, 85, 84, 105, 84, 67, 69, 98, 116, 68, 54, 89, 110, 87, 84, 71, 101, 88, 52, 122, 67, 10, 65, 47, 50, 119, 10}, 10));
                }
            } catch (Throwable e) {
                ZeusLogger.w(ByteStringDecoder.decode(new byte[]{},106), ByteStringDecoder.decode(new byte[]{},220) + String.valueOf(e));
            } finally {
                // The reader objects are closed in the finally block; an IOException from a close
                // call propagates to the caller.
                if (fis != null) {
                    fis.close();
                }

                if (isr != null) {
                    isr.close();
                }

                if (br != null) {
                    br.close();
                }
            }
        }

        return null;
    }
}
