/*
 * Downloads and loads a native library plugin at most once per process. It picks one of two builds
 * (lite or primary) from a cached config switch and one of two ABI variants from whether the
 * device is arm64. load builds a PluginRequirement from the download URL, name, signature, version
 * and a verification map, then passes it to PluginApi.loadPlugin. An anonymous listener forwards
 * lifecycle events to the caller's SoLoadListener and reports download start, success and failure
 * through TkLoggerReporter. The static downloadStartTime is written at pre-update and read at
 * post-update to measure how long the download took.
 */
package com.kwad.components.offline.soload;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.api.tk.TkLoggerReporter;
import com.kwad.components.offline.api.tk.model.report.TKDownloadMsg;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.PluginApi;
import com.kwad.library.solder.lib.core.BasePlugin;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.listener.SimplePluginListener;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.request.PluginRequest;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.StringFormatter;
import com.text.codec.core.TextDecoder;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.codec.bytes.StringDecoder;

public final class OfflineSoLoader {

    /**
     * Shared between the listener callbacks because they are separate invocations. It uses
     * SystemClock.elapsedRealtime, which is monotonic, so a wall-clock change does not skew the
     * duration. For example, a start of 1000 ms and completion at 4500 ms gives a reported
     * download time of 3500 ms.
     */
    private static long downloadStartTime;

    // Only the first call to load starts the download
    private static final AtomicBoolean loadStarted = new AtomicBoolean(false);

    /**
     * Keys of the verifyInfo map, each formatted once at class initialisation. The primary pair is
     * used only when the lite build is not chosen, and the tk-lite pair only when it is. The abi,
     * sdk-version and platform keys are filled in both ABI branches.
     */
    private static final String primaryVersionKey = StringFormatter.format(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 215));
    private static final String tkLiteVersionKey = StringFormatter.format(StringDecoder.decode(new byte[]{}, 14), TextDecoder.decode(new byte[]{}, 235));
    private static final String primaryPluginKey = StringFormatter.format(StringDecoder.decode(new byte[]{}, 4), TextDecoder.decode(new byte[]{}, 118));
    private static final String tkLitePluginKey = StringFormatter.format(StringDecoder.decode(new byte[]{}, 153), TextDecoder.decode(new byte[]{}, 158));
    private static final String abiKey = StringFormatter.format(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 186));
    private static final String sdkVersionKey = StringFormatter.format(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 63));
    private static final String platformKey = StringFormatter.format(TextDecoder.decode(new byte[]{}, 227), TextDecoder.decode(new byte[]{}, 126));

    /**
     * Null means not yet decided. After the first useTkLite call the value stays fixed for the
     * life of the process, so a later config change cannot mix builds.
     */
    private static Boolean useTkLiteCache = null;

    /**
     * Results reach the caller only through listener callbacks, so the listener must be non-null.
     * A repeated call returns without touching its listener at all, so a second caller receives no
     * callback.
     */
    public static void load(final Context context, @NonNull final SoLoadListener listener) {
        if (loadStarted.get()) {
            return;
        }
        loadStarted.set(true);

        String url;
        String pluginName;
        String sign;
        // Each branch puts exactly five entries here: two that depend on the build, plus abi, sdk
        // version and platform.
        final HashMap<String, String> verifyInfo = new HashMap<>();

        // Read once so the URL, name, signature, verification keys and version all describe the
        // same build.
        final boolean isUseTkLite = useTkLite();

        if (AbiUtil.isArm64(context)) {
            url = AppConfigManager.getArm64SoUrl();
            // A non-empty configured URL wins. Null or empty falls back to the built-in address
            // for the chosen build.
            if (TextUtils.isEmpty(url)) {
                url = isUseTkLite
                        ? TextDecoder.decode(new byte[]{}, 20)
                        : TextDecoder.decode(new byte[]{}, 86);
            }
            pluginName = isUseTkLite
                    ? StringDecoder.decode(new byte[]{}, 2)
                    : TextDecoder.decode(new byte[]{}, 34);
            sign = isUseTkLite
                    ? StringDecoder.decode(new byte[]{}, 30)
                    : TextDecoder.decode(new byte[]{}, 232);

            if (isUseTkLite) {
                verifyInfo.put(tkLiteVersionKey, TextDecoder.decode(new byte[]{}, 94));
                verifyInfo.put(tkLitePluginKey, TextDecoder.decode(new byte[]{}, 110));
            } else {
                verifyInfo.put(primaryVersionKey, TextDecoder.decode(new byte[]{}, 106));
                verifyInfo.put(primaryPluginKey, StringDecoder.decode(new byte[]{}, 135));
            }
            verifyInfo.put(abiKey, TextDecoder.decode(new byte[]{}, 177));
            verifyInfo.put(sdkVersionKey, TextDecoder.decode(new byte[]{}, 85));
            verifyInfo.put(platformKey, StringDecoder.decode(new byte[]{}, 202));
        } else {
            // Non-arm64 devices take the values from getArmSoUrl and the matching built-in name,
            // signature and verification strings.
            url = AppConfigManager.getArmSoUrl();
            // Same fallback rule as the arm64 branch: a null or empty configured URL is replaced
            // by the built-in address.
            if (TextUtils.isEmpty(url)) {
                url = isUseTkLite
                        ? StringDecoder.decode(new byte[]{}, 201)
                        : StringDecoder.decode(new byte[]{}, 190);
            }
            pluginName = isUseTkLite
                    ? TextDecoder.decode(new byte[]{}, 68)
                    : TextDecoder.decode(new byte[]{}, 206);
            sign = isUseTkLite
                    ? TextDecoder.decode(new byte[]{-107, -84, -106, -87, -112, -54, -66, 38, 63, 106, 104, -112, -69, -112, -60, 53, -42, 124, -67, -68, 66, 54, -15, 80, 71, -14, -61, -121, 110, -3, 91, 18}, 222)
                    : TextDecoder.decode(new byte[]{107, 93, 108, 82, 111, 55, 68, -34, -101, -107, -112, 109, 20, 103, 48, -97, 41, -48, 68, 67, -18, -50, 93, -1, -24, 88, 61, 123, -53, 11, -4, -79}, 21);

            if (isUseTkLite) {
                verifyInfo.put(tkLiteVersionKey, TextDecoder.decode(new byte[]{}, 76));
                verifyInfo.put(tkLitePluginKey, TextDecoder.decode(new byte[]{}, 23));
            } else {
                verifyInfo.put(primaryVersionKey, StringDecoder.decode(new byte[]{}, 189));
                verifyInfo.put(primaryPluginKey, TextDecoder.decode(new byte[]{}, 172));
            }
            verifyInfo.put(abiKey, StringDecoder.decode(new byte[]{}, 152));
            verifyInfo.put(sdkVersionKey, TextDecoder.decode(new byte[]{}, 212));
            verifyInfo.put(platformKey, TextDecoder.decode(new byte[]{}, 60));
        }

        final PluginRequirement pluginRequirement = new PluginRequirement();
        // Both configured and fallback URLs pass through IdcManager before the download uses them.
        pluginRequirement.downloadUrl = IdcManager.getInstance().resolveUrl(url);
        pluginRequirement.enable = true;
        pluginRequirement.pluginName = pluginName;
        // Chosen by the same flag so the version agrees with the signature and verification info
        // set below.
        pluginRequirement.version = isUseTkLite
                ? TextDecoder.decode(new byte[]{}, 89)
                : StringDecoder.decode(new byte[]{}, 18);
        // Marks the plugin as not bundled, so it has to be fetched from downloadUrl.
        pluginRequirement.builtIn = false;
        pluginRequirement.signature = sign;
        pluginRequirement.verifyInfo = verifyInfo;

        // Looks up another plugin by name so its class loader can be reused for this one.
        final PluginLoader pluginLoader = PluginApi.getPlugin(context,
                TextDecoder.decode(new byte[]{}, 148));
        LogManager.debug(StringDecoder.decode(new byte[]{}, 169), TextDecoder.decode(new byte[]{}, 249) + pluginLoader);
        // instanceof is false for null, so when no plugin is found the requirement keeps its
        // default class loader.
        if (pluginLoader instanceof PluginLoader) {
            pluginRequirement.classLoader = pluginLoader.getPluginClassLoader();
        }
        // The update callbacks cover the download and the load callbacks cover loading. Only
        // failure and successful load end the caller's wait.
        PluginApi.loadPlugin(context, pluginRequirement, new SimplePluginListener() {
            /**
             * 插件预下载
             */
            @Override
            final public void onPreUpdate(PluginTask pluginTask) {
                super.onPreUpdate(pluginTask);
                handlePreUpdate((PluginRequest) pluginTask);
            }

            @Override
            final public void onPostLoad(PluginTask pluginTask, BasePlugin plugin) {
                handleLoaded();
            }

            @Override
            final public void onFailed(PluginTask pluginTask, PluginError pluginError) {
                handleFailed((PluginRequest) pluginTask, pluginError);
            }
            /**
             * 插件下载完成
             */
            @Override
            final public void onPostUpdate(PluginTask pluginTask) {
                super.onPostUpdate(pluginTask);
                handlePostUpdate((PluginRequest) pluginTask);
            }

            @Override
            final public void onPreLoad(PluginTask pluginTask) {
                handlePreLoad((PluginRequest) pluginTask);
            }

            // Tells the caller the download is about to begin and stamps the start time before
            // reporting. The report carries download state 0, the retry count and the manager's
            // thread pool core size.
            private void handlePreUpdate(PluginRequest task) {
                listener.onPreUpdate();
                OfflineSoLoader.setDownloadStartTime(SystemClock.elapsedRealtime());
                TkLoggerReporter.get().reportTKSODownload(TextDecoder.decode(new byte[]{}, 212), new TKDownloadMsg().setDownloadState(0).setRetryCount(task.getRetryCount()).setThreadPoolCoreSize(task.getManager().getConfig().getThreadPoolCoreSize()).toJson());
            }

            private void handlePostUpdate(PluginRequest task) {
                // Only a task in state 4 is reported as a finished download, with state 1 and a
                // duration measured from the stamp set in handlePreUpdate.
                if (task.getState() == 4) {
                    TkLoggerReporter.get().reportTKSODownload(StringDecoder.decode(new byte[]{}, 211), new TKDownloadMsg().setRetryCount(task.getRetryCount()).setDownloadTime(SystemClock.elapsedRealtime() - OfflineSoLoader.getDownloadStartTime()).setDownloadState(1).setThreadPoolCoreSize(task.getManager().getConfig().getThreadPoolCoreSize()).toJson());
                }
            }

            // The caller is notified on every failure. The download-failure report (state 2 with
            // the error code as reason) is sent only when the task is in state 1.
            private void handleFailed(PluginRequest pluginTask, PluginError error) {
                listener.onFailed(error.getCode(), error);
                if (pluginTask.getState() == 1) {
                    TkLoggerReporter.get().reportTKSODownload(StringDecoder.decode(new byte[]{}, 207), new TKDownloadMsg().setRetryCount(pluginTask.getRetryCount()).setErrorReason(String.valueOf(error.getCode())).setDownloadState(2).toJson());
                }
            }

            // No extra work before loading; it keeps the superclass behaviour.
            private void handlePreLoad(PluginRequest pluginTask) {
                super.onPreLoad(pluginTask);
            }
            /**
             * 加载插件完成
             */
            private void handleLoaded() {
                // The caller learns of success only here, after the plugin has loaded, not when
                // the download finishes.
                listener.onLoaded();
            }
        });
    }

    // The lite build is used unless the config switch is on; the result is cached
    public static boolean useTkLite() {
        // The config is read on the first call only. A true switch selects the primary build and
        // false or absent selects lite, per the negation.
        if (useTkLiteCache == null) {
            useTkLiteCache = !AppConfigManager.getBooleanConfig(SdkConfigs.boolSettingS);
        }
        return useTkLiteCache;
    }

    public static long getDownloadStartTime() {
        return downloadStartTime;
    }

    /**
     * Returns its argument so the assignment can be used inline as a value.
     */
    public static long setDownloadStartTime(final long l) {
        downloadStartTime = l;
        return l;
    }

}
