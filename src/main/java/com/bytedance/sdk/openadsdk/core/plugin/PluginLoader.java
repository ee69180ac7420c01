/*
 * Downloads, caches and registers plugin packages described by a JSON array, then tells a host
 * callback about each result. loadPluginsAsync turns the array into PluginInfo objects on a pool
 * task. loadPluginsSync holds a monitor and an exclusive file lock in the temp directory, starts
 * one task per plugin and waits for all of them. Each task runs loadSinglePlugin, which checks
 * switches and priority and calls performLoad; that call returns a numeric code, which is reported
 * and passed to the callback. The tasks share lockStream, the static download timestamps and
 * pluginFileNames, so setCallback must be called before loading for any result to reach the host.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.cache.FileCache;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.EventBuilder;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.plugin.config.PluginConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import app.text.crypto.strings.codec.StringDecoder;
import app.result.impl.plugin.value.wrapper.AppHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginLoader {
    /**
     * Sub-directory names under the base directory, each prefixed with File.separator and resolved
     * by the getXxxDir helpers.
     */
    private static final String pluginDirName;
    private static final String tempDirName;
    private static final String sharedDirName;
    /**
     * Single instance built in the static block; the private constructor leaves getInstance as the
     * only way to reach it.
     */
    private static final PluginLoader INSTANCE;
    /**
     * Maps a package name to the file name the callback accepted; performLoad returns 21 when a
     * newly computed cache name matches the entry, so an accepted file is not handled twice in
     * this process.
     */
    private static final HashMap<String, String> pluginFileNames;
    /**
     * Holds the stream that owns the file lock; the lock lasts while the stream is open, and
     * cleanTempFiles closes it.
     */
    private FileOutputStream lockStream;
    /**
     * Host function that receives SparseArray packets; while it is null, notifyPluginLoad and
     * sendPluginEvent do nothing.
     */
    private Function<SparseArray<Object>, Object> callback;
    /**
     * Set around the download in performLoad and reported as a duration by loadSinglePlugin; these
     * fields are shared by all plugins, so a load without a download reports whatever the last
     * download left, or 0 before any download.
     */
    private static long loadStartTime;
    private static long loadEndTime;
    static {
        pluginDirName = File.separator + StringDecoder.decode(new byte[]{}, 192);

        tempDirName = File.separator + com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 183);
        sharedDirName = File.separator + StringDecoder.decode(new byte[]{}, 239);
        INSTANCE = new PluginLoader();
        pluginFileNames = new HashMap<>();
    }

    private PluginLoader() {
        // 防止外部实例化
    }

    /**
     * 加载插件列表，异步执行
     *
     * @param info JSONObject 数组
     */
    public void loadPluginsAsync(final JSONArray info) {
        // A null or empty array returns at once without scheduling a task.
        if (info == null || info.length() == 0) {
            return;
        }
        // The application context is taken on the calling thread and captured by the task.
        final Context context = AppContext.getContext().getApplicationContext();
        TaskExecutor.execute(new NamedRunnable(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 163)) {
            @Override
            public void run() {
                // Any Throwable from parsing or loading is swallowed here, so failures never reach
                // the pool thread.
                try {
                    // 异步加载插件
                    dispatchLoadAll(PluginLoader.this, context, parsePluginInfos(info));
                } catch (Throwable ignored) {

                }
            }
        });
    }

    /**
     * Static bridge into the private loadPluginsSync; the raw List is expected to hold PluginInfo
     * objects from parsePluginInfos.
     */
    public static void dispatchLoadAll(PluginLoader pluginLoader, Context context, List s) {
        pluginLoader.loadPluginsSync(context, s);
    }

    /**
     * Static bridge into the private loadSinglePlugin, used by each per-plugin task.
     */
    public static void dispatchLoad(PluginLoader pluginLoader, Context context, PluginInfo info) {
        pluginLoader.loadSinglePlugin(context, info);
    }

    /**
     * Never returns null: a null array gives an empty list.
     */
    public static List parsePluginInfos(JSONArray array) {

        return buildPluginInfos(array);
    }

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 同步加载插件列表
     *
     * @param list 插件信息集合
     */
    private void loadPluginsSync(final Context context, List<PluginInfo> list) {

        // 全局加锁，等待前一批次的插件加载完成，
        synchronized (com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 249)) {
            // When the file lock is taken, one pool task per plugin runs and the latch blocks
            // until each has counted down, e.g. three plugins count 3, 2, 1, 0. When the lock is
            // held elsewhere, nothing loads, but the finally block still runs.
            try {
                // 尝试获取文件锁
                if (tryAcquireLock(context)) {
                    int listSize = list.size();
                    // An empty list gives a zero count, and await returns immediately.
                    final CountDownLatch latch = new CountDownLatch(listSize);

                    for (final PluginInfo info : list) {
                        TaskExecutor.execute(new NamedRunnable(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 38)) {
                            @Override
                            public void run() {
                                dispatchLoad(PluginLoader.this, context, info);
                                latch.countDown();
                            }
                        });
                    }

                    // 等待所有后台线程完成
                    latch.await();
                }
                // 获取锁失败，其他进程正在加载，跳过
            } catch (Exception e) {
                // Failures of the batch itself, including an interrupted await, are reported with
                // code 14 and an empty package name.
                EventReporter.getInstance().reportLoadInfo("", 7010, 0, "", 14, e.getMessage(), 0);

                Logger2.debug(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 25) + e);
            } finally {
                // Runs on every path, so the lock stream is closed and the temp files are removed
                // even when loading failed.
                cleanTempFiles(context);
            }
        }
    }

    /**
     * Creates the temp directory and the lock file, then tries a non-blocking exclusive lock;
     * tryLock returns null when another program holds it. True means the lock is held and
     * lockStream must stay open.
     */
    private boolean tryAcquireLock(Context context) {
        try {
            File dir = getTempDir(context);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File lockFile = new File(dir, com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 249));
            if (!lockFile.exists()) {
                lockFile.createNewFile();
            }
            // createNewFile reports failure only through its return value, so existence is checked
            // again before opening a stream.
            if (!lockFile.exists()) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 187));
                return false;
            }
            lockStream = new FileOutputStream(lockFile);
            FileChannel channel = lockStream.getChannel();
            FileLock lock = channel.tryLock();
            if (lock == null || !lock.isValid()) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 202));
                lockStream.close();
                return false;
            }
            return true;
        } catch (Throwable e) {
            if (lockStream != null) {
                try {
                    lockStream.close();
                } catch (IOException ignored) {
                }
            }
            Logger2.debug(StringDecoder.decode(new byte[]{}, 92), com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 243) + e);
            return false;
        }
    }

    private static File getBaseDir(Context context) {
        // Every other directory used here is resolved under this base directory.
        return PluginPaths.getDir(context, com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 103), 0);
    }

    private static File getPluginDir(Context context) {
        return new File(getBaseDir(context), pluginDirName);
    }

    private static File getTempDir(Context context) {
        return new File(getBaseDir(context), tempDirName);
    }

    private static File getSharedDir(Context context) {
        return new File(getBaseDir(context), sharedDirName);
    }

    /**
     * 清理临时文件
     * 必须跟随锁生命周期
     * 在释放锁之后清理临时文件，确保临时文件夹总是被释放
     */
    private void cleanTempFiles(Context context) {
        // 释放文件锁
        if (lockStream != null) {
            // Closing the stream releases the file lock before the temp directory is emptied.
            try {
                lockStream.close();
            } catch (Exception e) {
                Logger2.logException(e);

            }
        }
        File dir = getTempDir(context);
        if (dir.exists()) {
            // Deletes every file in the temp directory except the one with a fixed decoded name;
            // each delete has its own try, so one failure does not stop the rest.
            for (File file : dir.listFiles()) {
                try {
                    if (!com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 117).equals(file.getName())) {
                        file.delete();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 加载单个插件并上报结果
     */
    private void loadSinglePlugin(Context context, PluginInfo info) {
        // Code 0 and an empty message are reported if nothing below changes them.
        int errorCode = 0;
        String message = "";
        try {

            // 当前状态不允许加载
            if (!isLoadable(context, info.priority, info.packageName)) {
                // A blocked plugin is reported with code 20 and a message built from the switch
                // config and the priority; the callback is not notified in this case.
                errorCode = 20;
                message = AdSdkManager.getInstance().getSwitchConfig() + StringDecoder.decode(new byte[]{}, 154) + info.priority;

            } else {
                // The loader's temp directory becomes the download target; only a normal return
                // reaches notifyPluginLoad.
                errorCode = performLoad(context, getTempDir(context), info);

                notifyPluginLoad(info, errorCode);
            }
        } catch (PluginLoadException e) {
            // A failed load sends the callback a failure event with code 1004 instead of a result
            // packet.
            errorCode = e.getErrorCode();
            message = e.getMessage();
            sendPluginEvent(info.packageName, 1004);
        }
        // Every plugin produces exactly one report, tagged 7010 for the host plugin and 0
        // otherwise.
        EventReporter.getInstance().reportLoadInfo(info.packageName, isHostPlugin(info) ? 7010 : 0, info.version, info.downloadUrl, errorCode, message, loadEndTime - loadStartTime);
    }

    /**
     * 解析插件信息列表
     *
     * @param array JSONObject 数组
     * @return 插件信息对象列表
     */
    private static List<PluginInfo> buildPluginInfos(JSONArray array) {
        ArrayList<PluginInfo> info = new ArrayList<>();
        if (array == null) {
            return info;
        }
        for (int i = 0; i < array.length(); i++) {
            // Entries that are not JSON objects are skipped; for missing keys, optString gives an
            // empty string and optInt gives 0.
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            PluginInfo pluginInfo = new PluginInfo();
            // Alias package names are folded into one name by normalizeKey before any lookup uses
            // them.
            pluginInfo.packageName = normalizeKey(obj.optString(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 158)));
            pluginInfo.version = obj.optInt(StringDecoder.decode(new byte[]{}, 255));
            pluginInfo.displayName = obj.optString(StringDecoder.decode(new byte[]{}, 16));
            pluginInfo.downloadUrl = obj.optString(StringDecoder.decode(new byte[]{}, 144));
            pluginInfo.signature = obj.optString(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 28));
            // Missing bounds parse to 0, so an entry without them accepts only a current version
            // of 0.
            pluginInfo.minVersion = parseVersion(obj.optString(StringDecoder.decode(new byte[]{}, 230)));
            pluginInfo.maxVersion = parseVersion(obj.optString(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 29)));
            // A missing priority becomes -2, which falls to the default branch of isLoadable.
            pluginInfo.priority = obj.optInt(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 166), -2);
            info.add(pluginInfo);
        }
        return info;
    }

    /**
     * 校验插件版本范围
     *
     * @return true: 版本在允许的范围内, false: 版本不在允许的范围内
     */
    private static boolean isVersionInRange(PluginInfo info) {
        // The current version is the SDK code for the host plugin, the installed entry's version
        // for other plugins, and 0 otherwise; e.g. a current version of 150 passes a range of 100
        // to 200.
        int curVersion = 0;
        if (isHostPlugin(info)) {
            curVersion = DeviceInfo2.sdkVersionCode;
        } else if (AdSdkManager.getInstance().getInstalledPlugins().has(info.packageName)) {
            JSONObject localPluginInfo = AdSdkManager.getInstance().getInstalledPlugins().optJSONObject(info.packageName);
            if (localPluginInfo != null) {
                curVersion = parseVersion(localPluginInfo.optString(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 50)));
            }
        }
        return curVersion >= info.minVersion && curVersion <= info.maxVersion;
    }

    /**
     * 检查对应版本号的插件文件是否已经存在
     *
     * @return true: 文件已存在, false: 文件不存在或插件路径为空
     */
    private static boolean isPluginFileExists(int version) {
        // Checks for a file beside PluginPaths.getPluginFile whose name is a fixed decoded part
        // plus the version; a hit makes performLoad return 21.
        File path = PluginPaths.getPluginFile(AppContext.getContext());
        if (path == null) {
            return false;
        }

        String cacheFilePath = path.getParent() + StringDecoder.decode(new byte[]{}, 213) + version;

        return new File(cacheFilePath).exists();
    }

    /**
     * 根据当前模式拼接名称
     */
    public static String getModeName() {
        // Three known modes each map to a suffix, and any other mode adds nothing to the fixed
        // prefix.
        String mode = PluginConfig.getMode();
        String suffix = StringDecoder.decode(new byte[]{}, 0).equals(mode)
                ? StringDecoder.decode(new byte[]{}, 96)
                : StringDecoder.decode(new byte[]{}, 7).equals(mode)
                ? com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 147)
                : com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 217).equals(mode)
                ? com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 155) : "";
        return com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 172) + suffix;
    }


    /**
     * 删除文件夹中文件名包含指定关键字的文件
     *
     * @param path    文件夹路径
     * @param version 文件名中要匹配的关键字
     */
    private static void deleteOldFiles(File path, final String version) {
        // The filter is used only to walk the directory: it deletes every file whose name contains
        // the key and accepts none, so the returned array is empty and ignored.
        path.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name != null && name.contains(version)) {
                    new File(dir, name).delete();
                    Logger2.debug(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 130).concat(String.valueOf(name)));
                }
                return false;
            }
        });
    }

    /**
     * Writes the JSON from PluginInfo.toString; true means the write and close succeeded.
     */
    private static boolean writeInfoFile(File infoFile, PluginInfo pluginInfo) {
        try {
            FileWriter writer = new FileWriter(infoFile);
            writer.write(pluginInfo.toString());
            writer.close();
            return true;
        } catch (IOException e) {

            Logger2.debug(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 97), com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 93));
            return false;
        }
    }

    /**
     * 执行插件加载
     * 步骤：校验版本，下载文件，计算md5，写入信息文件
     *
     * @param plugin 插件信息
     * @return 回调的code码
     */
    private static int performLoad(Context context, File path, PluginInfo plugin) throws PluginLoadException {
        try {
            // The checks run in a fixed order, and the first failure sets the code: 2 no URL, 12
            // no package, 17 plugin not installed, 18 same version, 21 file present, 19 version
            // out of range.
            if (plugin == null || TextUtils.isEmpty(plugin.downloadUrl)) {
                return 2;
            }
            if (TextUtils.isEmpty(plugin.packageName)) {
                return 12;
            }
            if (!isHostPlugin(plugin) && !AdSdkManager.getInstance().getInstalledPlugins().has(plugin.packageName)) {
                return 17;
            }
            if (isSameVersionInstalled(plugin)) {
                return 18;
            }
            if (isPluginFileExists(plugin.version)) {
                return 21;
            }
            if (!isVersionInRange(plugin)) {
                return 19;
            }

            // The shared directory receives the info files; the downloaded packages go to the
            // plugin directory.
            File dir = getSharedDir(context);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // When the SDK already has the requested host version, e.g. SDK 7010 and version 7000,
            // nothing is downloaded: an info file pinned to the SDK version is written and 10 is
            // returned.
            if (isHostPlugin(plugin) && DeviceInfo2.sdkVersionCode >= plugin.version) {
                String packageNameFilter = FileHashUtils.md5(plugin.packageName);

                String newFileName = new StringBuilder(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 31))
                        .append(packageNameFilter)
                        .append(StringDecoder.decode(new byte[]{}, 208))
                        .append(DeviceInfo2.sdkVersionCode)
                        .append(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 155))
                        .append(DeviceInfo2.sdkVersionCode)
                        .toString();
                plugin.minVersion = plugin.maxVersion = DeviceInfo2.sdkVersionCode;
                plugin.updated = true;
                File info = new File(dir, newFileName + com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 91));
                writeInfoFile(info, plugin);
                return 10;
            }

            // 检查签名与包名
            if (TextUtils.isEmpty(plugin.signature) && !plugin.hasPackageName()) {
                return 1;
            }

            // The cache name is an optional signature hash with a separator, then the package
            // hash, the minimum and the maximum version; e.g. a range of 100 to 200 ends in 100, a
            // separator and 200.
            String packageNameFilter = FileHashUtils.md5(plugin.packageName);

            StringBuilder builder = new StringBuilder();
            String sign = FileHashUtils.md5(plugin.signature);

            if (!TextUtils.isEmpty(sign)) {
                builder.append(sign)
                        .append(StringDecoder.decode(new byte[]{}, 132));
            }
            String newFileName = builder
                    .append(packageNameFilter)
                    .append(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 17))
                    .append(plugin.minVersion)
                    .append(StringDecoder.decode(new byte[]{}, 1))
                    .append(plugin.maxVersion)
                    .toString();
            File cacheDir = getPluginDir(context);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Only the final cache file gets the extra suffix; the temp download and the info file
            // use the bare name.
            String name = newFileName + (plugin.hasPackageName() ? StringDecoder.decode(new byte[]{81, 67, 82, 68, 78, 104, 66, 85, 76, 47, 81, 61, 10}, 167) : StringDecoder.decode(new byte[]{}, 0));
            File cacheFile = new File(cacheDir, name);
            // An existing cache file is reused: its hash and path are filled in and 16 is returned
            // without a download.
            if (cacheFile.exists()) {
                plugin.md5 = FileHashUtils.hashFile(cacheFile);
                plugin.filePath = cacheFile.getAbsolutePath();
                return 16;
            }
            if (cacheFile.getName().equals(pluginFileNames.get(plugin.packageName))) {
                return 21;
            }
            // Reported with code 7 just before the download starts.
            EventReporter.getInstance().reportLoadInfo(plugin.packageName, isHostPlugin(plugin) ? 7010 : 0, plugin.version, plugin.downloadUrl, 7, "", 0);
            File tmpFile = new File(path, newFileName);
            // FileCache downloads the URL into the temp directory under the bare name; fetchSync
            // blocks this task until it finishes.
            FileCache fileCache = NetworkFactory.getInstance().getClient().newFileCache();
            fileCache.setUrl(plugin.downloadUrl);
            fileCache.init(path.getAbsolutePath(), newFileName);
            loadStartTime = System.currentTimeMillis();
            NetResponse netResponse = fileCache.fetchSync();
            // A null or unsuccessful response throws code 9 with the status code and message.
            // loadEndTime is set only after a successful download.
            if (netResponse == null || !netResponse.isSuccess()) {
                String info = netResponse != null ? (netResponse.getCode() + StringDecoder.decode(new byte[]{}, 43) + netResponse.getMessage()) : com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 92);

                throw new PluginLoadException(9, info);
            }
            loadEndTime = System.currentTimeMillis();

            // A successful response that left no file gives 13.
            if (!tmpFile.exists()) {
                return 13;
            }

            // Older files for the same package, matched by the package hash in their names, are
            // removed from both directories before the new file moves in.
            deleteOldFiles(cacheDir, packageNameFilter);
            deleteOldFiles(dir, packageNameFilter);

            // The download is moved from the temp directory to the cache name; if the rename
            // fails, 5 is returned and the file stays in temp for cleanTempFiles.
            if (!tmpFile.renameTo(cacheFile)) {
                return 5;
            }
            File info = new File(dir, tmpFile.getName() + StringDecoder.decode(new byte[]{}, 249));

            plugin.md5 = FileHashUtils.hashFile(cacheFile);
            plugin.filePath = cacheFile.getAbsolutePath();
            // The updated flag is true when the requested version is lower than the one
            // getPluginVersion returns, e.g. 7000 against the host's 7010.
            plugin.updated = plugin.version < getPluginVersion(plugin);
            // Code 6 means the file is in place and described; 15 means only the info file failed.
            return writeInfoFile(info, plugin) ? 6 : 15;

        } catch (Exception e) {
            Logger2.debug(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 192), com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 229) + e);
            if (e instanceof PluginLoadException) {
                throw (PluginLoadException) e;
            } else {
                throw new PluginLoadException(14, e.getMessage());
            }
        }
    }

    /**
     * 从插件信息列表中比对当前插件是否已经加载，加载过返回当前版本
     *
     * @param plugin 当前要检查的插件
     * @return 已经加载的版本
     */
    private static int getPluginVersion(PluginInfo plugin) {
        // For the host plugin this uses the constant 7010, not the SDK code that isVersionInRange
        // reads.
        int version = 0;
        if (isHostPlugin(plugin)) {
            version = 7010;
        } else if (AdSdkManager.getInstance().getInstalledPlugins().has(plugin.packageName)) {
            JSONObject localPluginInfo = AdSdkManager.getInstance().getInstalledPlugins().optJSONObject(plugin.packageName);
            if (localPluginInfo != null) {
                version = parseVersion(localPluginInfo.optString(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 233)));
            }
        }
        return version;
    }

    /**
     * 从插件信息列表中比对是否已经加载的相同版本
     *
     * @param plugin 当前要检查的插件
     * @return true: 已经加载的相同版本, false: 未加载或者不同版本
     */
    private static boolean isSameVersionInstalled(PluginInfo plugin) {
        // The host plugin matches only version 7010. For other plugins, a missing entry counts as
        // version 0, so a requested version 0 is treated as installed.
        if (isHostPlugin(plugin)) {
            return 7010 == plugin.version;
        }
        JSONObject localPluginInfo = AdSdkManager.getInstance().getInstalledPlugins().optJSONObject(plugin.packageName);
        int version = localPluginInfo != null ? parseVersion(localPluginInfo.optString(StringDecoder.decode(new byte[]{}, 229))) : 0;
        return version == plugin.version;
    }

    private static boolean isHostPlugin(PluginInfo info) {
        // The host plugin is identified only by its package name matching one fixed decoded name.
        return StringDecoder.decode(new byte[]{}, 28).equals(info.packageName);
    }

    /**
     * 根据插件优先级与加载状态判断是否允许加载
     */
    private boolean isLoadable(Context context,int pluginPriority,String info) {
        // When ignorePriority is set, only the named switch decides. Priorities 1 to 3 replace the
        // switch value, and 4 or 5 block the load. -1 uses the switch as is; other values,
        // including the default -2, turn a switch value of 3 into 1, so it depends on the network.
        int plugin = AdSdkManager.getInstance().getSwitchConfig().getSwitchByName(info);
        if (AdSdkManager.getInstance().ignorePriority()) {
            return isLoadableState(plugin);
        }
        switch (pluginPriority) {
            case 1:
            case 2:
            case 3:
                return isLoadableState(pluginPriority);
            case 4:
            case 5:
                return false;//禁止插件加载
            case -1:
                break;
            default:
                if (plugin == 3) {
                    plugin = 1;
                }
                break;
        }
        return isLoadableState(plugin);
    }

    /**
     * 判断插件状态是否可加载
     */
    private boolean isLoadableState(int status) {
        // 1 loads only on a suitable network; 3, 4 and 5 block the load; any other value, such as
        // 0 or 2, allows it.
        switch (status) {
            case 1:
                if (DeviceUtils.isNetworkSuitable(AppContext.getContext())) {
                    break;
                }
                return false;
            case 5:
            case 3:
            case 4:
                return false;//禁止插件加载
        }
        return true;
    }

    /**
     * 通过回调返回插件加载结果
     *
     * @param info 插件信息
     * @param code 加载错误码
     */
    private void notifyPluginLoad(PluginInfo info, int code) {
        // Codes 18 and 21 are not sent, and no callback means nothing is sent.
        if (callback == null || !shouldNotify(info, code)) {
            return;
        }
        String infoString=info.toString();
        SparseArray<Object> action = AdRequestFactory.create().put(2, infoString).put(3, info.packageName).build();
        // Codes 6, 10 and 16 count as success with code 0; any other code is sent as a failure
        // with code 1004.
        SparseArray<Object> event = EventBuilder.create().success(code == 6 || code == 10 || code == 16).code(!(code == 6 || code == 10 || code == 16) ? 1004 : 0).extra(action).build();
        try {
            // When supportsDirect holds for the SDK version, the event itself becomes the packet;
            // otherwise it is nested under key -99999979.
            SparseArray<Object> pack = (ActionWrapper.supportsDirect(DeviceInfo2.sdkVersionCode) ? AdRequestFactory.from(event).type(1).resultType(SparseArray.class) : AdRequestFactory.create().type(1).resultType(SparseArray.class).put(-99999979, event)).build();
            Object result = callback.apply(pack);
            // A SparseArray reply is wrapped through AppHost, and a PluginValueSet reply is used
            // directly only when supportsDirect holds; any other reply gives null.
            PluginValueSet valueSet = result instanceof SparseArray ? AppHost.wrap((SparseArray) result).toValueSet() : ActionWrapper.supportsDirect(DeviceInfo2.sdkVersionCode) && result instanceof PluginValueSet ? (PluginValueSet) result : null;
            // When flag 4 is true, the file name and display name are stored. Code 10 leaves
            // filePath null, so nothing is stored for it.
            if (valueSet != null && valueSet.booleanValue(4) && info.filePath != null) {
                pluginFileNames.put(info.packageName, new File(info.filePath).getName());
                saveString(info.packageName, info.displayName);
                pluginFileNames.values();
            }
        } catch (Exception e) {
            // Callback failures are logged and not rethrown, so the load report still goes out.
            Logger2.warn(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 15) + e.getMessage());

        }
    }

    private static void saveString(String key, String value) {
        // A null key stores nothing.
        if (key == null) {
            return;
        }
        AdSdkManager.getInstance().putString(key, value);
    }

    private boolean shouldNotify(PluginInfo info, int errCode) {
        isHostPlugin(info);
        // Only codes 21 and 18 suppress the notification; every other code, success or failure, is
        // sent.
        return errCode != 21 && errCode != 18;
    }

    /**
     * 设置插件回调
     */
    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        // Replaces any earlier callback; passing null stops all notifications.
        this.callback = callback;
    }

    private static int parseVersion(String info) {
        try {
            if (info != null) {
                // Removes every occurrence of one decoded substring and parses the rest; null, or
                // text that is still not a plain integer, gives 0.
                return Integer.parseInt(info.replace(StringDecoder.decode(new byte[]{}, 153), ""));
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static String normalizeKey(String key) {
        // Three alias keys map to one canonical name; any other key, including null, is returned
        // unchanged.
        if (StringDecoder.decode(new byte[]{}, 213).equals(key) || com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 55).equals(key) || com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 15).equals(key)) {
            return com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 8);
        }
        return key;
    }

    /**
     * 主动回调插件更新事件
     */
    public void sendPluginEvent(String packageName, int code) {
        if (callback == null) {
            return;
        }
        SparseArray<Object> action = AdRequestFactory.create().put(3, packageName).build();
        SparseArray<Object> event = EventBuilder.create().success(false).code(code).extra(action).build();
        int versionCode = DeviceInfo2.sdkVersionCode;
        // The event is sent directly only for SDK codes from 6800 up to, but not including, 7000;
        // otherwise it is nested under key -99999979. The reply is ignored.
        SparseArray<Object> pack = (versionCode < 7000 && versionCode >= 6800 ? AdRequestFactory.from(event).type(1).resultType(Void.class) : AdRequestFactory.create().type(1).resultType(Void.class).put(-99999979, event)).build();
        callback.apply(pack);
    }

    /**
     * Mutable record of one plugin entry; performLoad fills md5, filePath and updated after
     * validation or download.
     */
    public static final class PluginInfo {
        public String packageName;
        public int version;
        public String signature;
        public int priority;
        public int minVersion;
        public int maxVersion;
        public String md5;
        public String displayName;
        public String downloadUrl;
        public String filePath;
        public boolean updated;

        /**
         * Private, so only buildPluginInfos creates instances.
         */
        private PluginInfo() {
        }

        @Override
        public String toString() {
            // The JSON leaves out displayName, downloadUrl and priority; it is used both as the
            // info file content and as the callback payload, and a JSONException gives an empty
            // string.
            try {
                return new JSONObject()
                        .put(StringDecoder.decode(new byte[]{}, 95), packageName)
                        .put(StringDecoder.decode(new byte[]{}, 217), version)
                        .put(StringDecoder.decode(new byte[]{}, 195), signature)
                        .put(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 133), maxVersion)
                        .put(StringDecoder.decode(new byte[]{}, 140), minVersion)
                        .put(StringDecoder.decode(new byte[]{}, 239),
                                updated)
                        .put(com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 62), md5)
                        .put(StringDecoder.decode(new byte[]{}, 99), filePath)
                        .toString();
            } catch (JSONException e) {
                return "";
            }
        }

        public boolean hasPackageName() {
            // TextUtils.equals tolerates a null packageName and returns false for it.
            return TextUtils.equals(packageName, com.text.cipher.codec.StringDecoder.decode(new byte[]{}, 188));
        }
    }

    /**
     * Carries the numeric result code that loadSinglePlugin reports in place of a normal return.
     */
    public static final class PluginLoadException extends Exception {
        private int errorCode;

        public PluginLoadException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    }
