/*
 * Serves WebView requests from downloaded offline H5 packages and keeps those packages in step
 * with the SDK config. The flow starts with init, which schedules a background task. That task
 * loads the persisted package list (loadCacheFile), then calls preloadPackages, which reads the
 * configured packages, prunes the cache (syncPackages) and downloads what is missing
 * (startPreload). shouldInterceptRequest resolves each request to a package by the scene id in its
 * query. When the request has no scene id, it tries every scene in loadedUrls instead. The
 * packages list is the shared state: each method that reads or rewrites it, or the cache file,
 * synchronizes on it. Completed downloads are appended and persisted.
 */
package com.kwad.sdk.core.webview.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.encoded.strings.util.StringDecoder;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.webview.cache.ResourceFileUtils;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter;
import com.kwad.sdk.core.webview.download.DownloadHelper;
import com.kwad.sdk.core.webview.offline.download.PackageInstaller;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.download.model.ApkInfo;
import com.kwad.sdk.download.model.PreloadConfig;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.reporter.ExceptionReporter;
import com.kwad.sdk.utils.FileStreamUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.strings.codec.text.TextDecoder;
import app.util5.LogFacade;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton; mContext holds the application context from ServiceProvider, so holding
 * it statically does not pin an Activity.
 */
public class OfflineCacheManager {

    /**
     * Set before the background init task runs, so requests arriving early are looked up against a
     * still-empty package list and fall through to the network.
     */
    private volatile boolean mHasInit = false;
    @SuppressLint("StaticFieldLeak")
    private static volatile OfflineCacheManager sInstance;
    private Context mContext;
    /**
     * Stays 0 until the init task passes the preload switch check.
     */
    private long initTime;
    /**
     * Packages whose resources are on disk. The copy-on-write list lets loops remove entries while
     * iterating a snapshot.
     */
    private final List<ApkInfo> packages = new CopyOnWriteArrayList<>();
    // Scene ids that are looked up when a request carries no scene id
    private final List<String> loadedUrls = new CopyOnWriteArrayList<>();
    // Scene ids of packages whose download is in progress
    private final List<String> pendingUrls = new CopyOnWriteArrayList<>();
    /**
     * Reconnecting on Wi-Fi or mobile re-runs the preload pass, so downloads skipped while offline
     * are retried; other states are ignored.
     */
    private final NetworkMonitor.NetworkStateListener networkListener = new NetworkMonitor.NetworkStateListener() {
        @Override
        public void onNetworkStateChanged(NetworkMonitor.NetworkState state) {
            if (state == NetworkMonitor.NetworkState.NETWORK_WIFI || state == NetworkMonitor.NetworkState.NETWORK_MOBILE) {
                preloadPackages();
            }
        }
    };

    private OfflineCacheManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static OfflineCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (OfflineCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new OfflineCacheManager();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    private List<ApkInfo> readConfigPackages() {
        SdkConfigData configData = AppConfigManager.getSdkConfigData();
        if (configData == null) return null;
        List<PreloadConfig> configs = configData.h5PreloadConfigs;
        if (configs == null) {
            return null;
        }
        List<ApkInfo> apkInfoList = new ArrayList<>();
        for (PreloadConfig config : configs) {
            if (config == null) continue;

            List<ApkInfo> infoList = config.apkInfoList;
            if (infoList == null) continue;

            for (ApkInfo info : infoList) {
                bindConfig(info, config);
                if (info.isValid()) {
                    apkInfoList.add(info);
                }
            }
        }

        return apkInfoList;
    }

    /**
     * The scene id becomes packageName, which is the key used by every lookup. md5 and filePath
     * are derived from the URL's file name, e.g. a URL ending in a file named X yields md5 X and a
     * cache path built from X. They are left untouched when the URL or derived name is empty, and
     * isValid then decides.
     */
    private void bindConfig(ApkInfo info, PreloadConfig config) {
        info.packageName = config.sceneId;
        if (!TextUtils.isEmpty(info.packageUrl)) {
            String md5 = ResourceFileUtils.getFileNameFromUrl(info.packageUrl);
            if (!TextUtils.isEmpty(md5)) {
                info.md5 = md5;
                info.filePath = ResourceFileUtils.getCacheFilePathWithSuffix(mContext, md5);
            }
        }
    }

    // Drops cached packages that are no longer configured and leaves in newPackages only those still to download
    private void syncPackages(List<ApkInfo> newPackages) {
        // Reloads the persisted list first so the comparison uses the on-disk state. Packages are
        // matched against the config by ApkInfo.equals.
        synchronized (packages) {
            loadCacheFile(mContext);
            for (ApkInfo pa : packages) {
                // A configured package is dropped from the download list only if its unpacked
                // resource directory still exists; otherwise it is downloaded again.
                if (newPackages.contains(pa)) {
                    if (FileStreamUtils.isExistingFile(ResourceFileUtils.getNestedResourcePath(mContext, pa.md5))) {
                        newPackages.remove(pa);
                    }
                } else {
                    // Packages no longer configured lose their downloaded file and their entry
                    // before the list is saved.
                    FileStreamUtils.deleteFile(new File(pa.filePath));
                    packages.remove(pa);
                }
            }
            saveCacheFile(mContext);
        }
    }

    /**
     * Writes the whole packages list as a JSON array over the cache file, using the platform
     * default charset. A write failure is only logged.
     */
    private void saveCacheFile(Context context) {
        synchronized (packages) {
            FileOutputStream fileOutputStream = null;
            try {
                File checkFile = ResourceFileUtils.createCacheFile(context);
                String jsonString;
                jsonString = JsonUtils.toJsonArray(packages).toString();
                fileOutputStream = new FileOutputStream(checkFile);
                fileOutputStream.write(jsonString.getBytes());
            } catch (Exception e) {
                LogManager.e(TextDecoder.decode(new byte[]{}, 145), TextDecoder.decode(new byte[]{}, 85));
            } finally {
                IoUtils.closeQuietly(fileOutputStream);
            }

            // Rebuilt even when the write failed. Duplicates added by interceptRequest are cleared
            // here, and only autoInstall packages are kept as fallback scenes.
            loadedUrls.clear();
            for (ApkInfo info : packages) {
                if (info.autoInstall) {
                    loadedUrls.add(info.packageName);
                }
            }
        }
    }

    /**
     * A missing or unreadable file leaves the in-memory list as it was. Only a successful parse
     * replaces it, and an empty array counts as a successful parse.
     */
    private void loadCacheFile(Context context) {
        synchronized (packages) {
            List<ApkInfo> cacheFilePackages = null;
            FileInputStream fileInputStream = null;
            try {
                File checkFile = ResourceFileUtils.createCacheFile(context);
                if (FileStreamUtils.fileExists(checkFile)) {
                    fileInputStream = new FileInputStream(checkFile);
                    String string = StreamUtils.readAll(new InputStreamReader(fileInputStream));
                    cacheFilePackages = parsePackages(string);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fileInputStream);
            }
            if (cacheFilePackages != null) {
                packages.clear();
                packages.addAll(cacheFilePackages);
            }

            loadedUrls.clear();
            for (ApkInfo info : packages) {
                // Entries whose unpacked resource directory is gone are dropped, so lookups never
                // return a package without files.
                if (!FileStreamUtils.isExistingFile(ResourceFileUtils.getNestedResourcePath(mContext, info.md5))) {
                    packages.remove(info);
                }
                if (info.autoInstall) {
                    loadedUrls.add(info.packageName);
                }
            }
        }
    }

    @Deprecated
    private static List<ApkInfo> parsePackages(String jsonStr) {
        List<ApkInfo> packages = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) return packages;
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                ApkInfo info = new ApkInfo();
                info.parseJson(jsonObject);
                packages.add(info);
            }
        } catch (Throwable ignored) {
        }
        return packages;
    }

    /**
     * Hits are reported with code 1 and misses with code 2 plus the reason stored in
     * reportMessage. Thrown errors are also reported as code 2, with the stack trace, and the
     * method returns null. Every call adds the scene id to loadedUrls, so later requests without a
     * scene id can use this package.
     */
    private WebResourceResponse interceptRequest(String sceneId, String url) {
        long startTime = System.currentTimeMillis();
        try {
            WebViewLoadReporter.ReportMessage reportMessage = new WebViewLoadReporter.ReportMessage();
            loadedUrls.add(sceneId);
            WebResourceResponse response = loadResponse(sceneId, url, reportMessage, false);
            long costTime = System.currentTimeMillis() - startTime;
            if (response != null) {
                LogManager.d(TextDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 86) + costTime + StringDecoder.decode(new byte[]{}, 67) + url);
                WebViewLoadReporter.reportHybridResult(url, sceneId, 1, "", costTime);
            } else {
                LogManager.d(TextDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 73) + reportMessage.msg + StringDecoder.decode(new byte[]{}, 68) + url);
                WebViewLoadReporter.reportHybridResult(url, sceneId, 2, reportMessage.msg, costTime);
            }
            return response;
        } catch (Throwable ex) {
            LogManager.printStackTraceOnly(ex);
            // 截获异常
            long costTime = System.currentTimeMillis() - startTime;
            WebViewLoadReporter.reportHybridResult(url, sceneId, 2,
                    TextDecoder.decode(new byte[]{}, 65) + LogFacade.stackTraceToString(ex),
                    costTime);
        }
        return null;
    }

    /**
     * Holds the packages lock so the fallback scan sees a stable list. Scenes are tried in list
     * order, and the first non-null response wins. A null result sends the request to the network.
     */
    private WebResourceResponse loadFromLoadedUrls(String url) {
        try {
            WebViewLoadReporter.ReportMessage reportMessage = new WebViewLoadReporter.ReportMessage();
            synchronized (packages) {
                for (String id : loadedUrls) {
                    WebResourceResponse response = loadResponse(id, url, reportMessage, true);
                    if (response != null) {
                        return response;
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Nullable
    public final WebResourceResponse shouldInterceptRequest(String url, String fromUrl) {
        if (!mHasInit) return null;
        String sceneId = ResourceFileUtils.getQueryParam(url);

        WebResourceResponse response;
        if (!TextUtils.isEmpty(sceneId)) {
            WebViewLoadReporter.recordResource(fromUrl, sceneId, url);
            response = interceptRequest(sceneId, url);
            // Called after every intercept attempt, whether it hit or missed.
            WebViewLoadReporter.recordResourceError(fromUrl, sceneId, url);
        } else {
            response = loadFromLoadedUrls(url);
        }
        return response;
    }

    /**
     * Synchronized with mHasInit so concurrent callers start one init task. The cache is read with
     * the passed context, while later work uses the application context. If the preload switch is
     * off, the task returns but mHasInit stays true. Interception then only answers from an empty
     * list.
     */
    public final synchronized void init(final Context context) {
        if (mHasInit || context == null) {
            return;
        }
        mContext = ServiceProvider.getAppContext();
        mHasInit = true;
        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                try {
                    if (!AppConfigManager.isSettingEnabled(SdkConfigs.h5PreloadSwitch)) {
                        return;
                    }
                    initTime = System.currentTimeMillis();
                    loadCacheFile(context);
                    preloadPackages();

                    NetworkMonitor.getInstance().registerListener(mContext, networkListener);
                } catch (Throwable ex) {
                    ServiceProvider.get(ExceptionReporter.class).gatherException(ex);
                }
            }
        });
    }

    public final long getInitTime() {
        return initTime;
    }

    /**
     * Used when a request misses a configured package. The download runs off the request thread so
     * the WebView is not blocked.
     */
    private void preloadAsync(@NonNull final ApkInfo apkInfo) {
        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                if (apkInfo != null) {
                    startPreload(apkInfo);
                }
            }
        });
    }

    private void startPreload(@NonNull ApkInfo apkInfo) {
        // Packages already downloading are skipped, keyed by scene id, as are packages without a
        // URL. A scene is marked pending only once the download callback reports its start.
        if (pendingUrls.contains(apkInfo.packageName) || TextUtils.isEmpty(apkInfo.packageUrl)) {
            return;
        }
        DownloadHelper.download(apkInfo, new DownloadHelper.DownloadCallback() {
            @Override
            public void onStart(ApkInfo apkInfo) {
                pendingUrls.add(apkInfo.packageName);
                LogManager.d(TextDecoder.decode(new byte[]{}, 44), TextDecoder.decode(new byte[]{}, 206) + apkInfo.toString());
            }

            @Override
            public void onComplete(ApkInfo apkInfo) {
                LogManager.d(TextDecoder.decode(new byte[]{}, 53), TextDecoder.decode(new byte[]{}, 153) + apkInfo.toString());
                // Only a package that PackageInstaller accepted is added and persisted. The
                // pending mark is cleared either way so a later pass can retry.
                if (PackageInstaller.putResource(mContext, apkInfo)) {
                    LogManager.d(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 42) + apkInfo.toString());
                    packages.add(apkInfo);
                    saveCacheFile(mContext);
                    WebViewLoadReporter.reportHybridLoad(apkInfo, 4);
                }
                pendingUrls.remove(apkInfo.packageName);
            }

            @Override
            public void onFailure(ApkInfo apkInfo) {
                LogManager.d(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 85) + apkInfo.toString());
                pendingUrls.remove(apkInfo.packageName);
            }
        });
    }

    /**
     * Does nothing unless offline mode is enabled. The rest runs on the executor, so it is safe to
     * call from the network listener.
     */
    public final void preloadPackages() {
        if (!AppConfigManager.isOfflineEnabled()) return;

        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                try {
                    List<ApkInfo> list = readConfigPackages();
                    if (list == null || list.isEmpty()) return;

                    // After this call the list holds only packages whose resources are missing.
                    syncPackages(list);

                    for (ApkInfo packageInfo : list) {
                        // Only package type 1 is preloaded here. Load type 1 always downloads, and
                        // load type 2 only on Wi-Fi. Other load types wait for a request miss,
                        // which triggers preloadAsync without these checks.
                        if (packageInfo.packageType != 1) continue;

                        int loadType = packageInfo.loadType;
                        if (loadType == 1) {
                            startPreload(packageInfo);
                            continue;
                        }

                        // load type 2 downloads only on Wi-Fi
                        if (loadType == 2 && NetworkUtils.isWifiConnected(mContext)) {
                            startPreload(packageInfo);
                        }
                    }
                } catch (Throwable th) {
                    ServiceProvider.get(ExceptionReporter.class).gatherException(th);
                }
            }
        });
    }

    /**
     * Returns null on a miss so the WebView falls back to the network. If the scene is configured
     * but not yet downloaded, the reason includes its load type and a background download starts.
     * requestFromAll tells WebResourceLoader whether the call comes from the fallback scan.
     */
    private WebResourceResponse loadResponse(@NonNull String sceneId, String url,
                                             WebViewLoadReporter.ReportMessage reportMessage,
                                             boolean requestFromAll) {

        ApkInfo apkInfo = findPackageByUrl(sceneId);
        if (apkInfo == null) {
            ApkInfo configInfo = findConfigBySceneId(sceneId);
            if (configInfo == null) {
                reportMessage.msg = TextDecoder.decode(new byte[]{}, 31);
            } else {
                reportMessage.msg = TextDecoder.decode(new byte[]{}, 21) + configInfo.loadType;
                preloadAsync(configInfo);
            }
            return null;
        }
        return WebResourceLoader.shouldInterceptRequest(mContext, url, apkInfo, reportMessage, requestFromAll);
    }

    /**
     * Re-reads the SDK config on every call. Matching uses the scene id stored in packageName by
     * bindConfig.
     */
    private ApkInfo findConfigBySceneId(String packageName) {
        List<ApkInfo> packages = readConfigPackages();

        if (packages != null && !packages.isEmpty()) {
            for (ApkInfo info : packages) {
                if (StringUtils.isEquals(packageName, info.packageName)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an empty scene id or an empty list. Otherwise it returns the first package
     * whose scene id matches.
     */
    private ApkInfo findPackageByUrl(String packageName) {
        synchronized (packages) {
            if (TextUtils.isEmpty(packageName) || packages.size() <= 0) {
                return null;
            }
            for (ApkInfo info : packages) {
                if (TextUtils.equals(packageName, info.packageName)) {
                    return info;
                }
            }
            return null;
        }
    }
}
