/*
 * Handles ad download clicks by deferring the work until the app next resumes.
 * processDownloadClick validates the click, then registers a one-shot resume listener on the
 * shared lifecycle tracker, either through handleDownloadRequest or through startDownload. On
 * resume, if the device is unlocked, the first path either opens the app or shows a confirmation
 * dialog, depending on how long the user was away. The second path always shows the dialog, and
 * the dialog's positive button opens the app. The remaining helpers resolve download directories,
 * read settings JSON, check storage permission and schedule runnables.
 */
package com.bytedance.sdk.openadsdk.core.render;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.plugin.bridge.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.device2.BuildInfo;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.permission.PermissionManager;
import com.bytedance.sdk.openadsdk.files.PathUtils;
import com.bytedance.sdk.openadsdk.playback.StorageType;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import java.io.File;
import java.util.function.Function;

import app.text.crypto.StringDecoder;

import com.text.codec.StringDecryptor;

import org.json.JSONObject;

public class AdDownloadHelper {

    /**
     * Sends a type-20 request through the SDK bridge function and ignores the result; when no
     * bridge function is set, it only logs.
     */
    public static void applyPendingConfig() {
        if (AdSdkManager.getInstance().getBridgeFunction() != null) {
            AdSdkManager.getInstance().getBridgeFunction().apply(AdRequestFactory.create().type(20).resultType(Void.class).build());
        } else {
            Logger2.log(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 120));
        }

    }

    public static boolean hasStoragePermission() {
        boolean hasPermission;
        // Before API 23, permissions are granted at install time, so only newer versions need a
        // runtime check.
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = AppContext.getContext();
            hasPermission = PermissionManager.getInstance()
                    .isGranted(context, StringDecryptor.decrypt(new byte[]{}, 162));
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    public static String getStoredValue() {
        String empty = StringDecoder.decode(new byte[]{}, 114);
        // The bridge request's result is not used: the method returns the value decoded on its
        // first line, also when the bridge is absent or throws.
        try {
            Function<SparseArray<Object>, Object> bridgeFunction = AdSdkManager.getInstance().getBridgeFunction();
            if (bridgeFunction != null) {
                bridgeFunction.apply(AdRequestFactory.create().type(1).resultType(String.class)
                        .build());
            }
        } catch (Exception e) {
        }
        return empty;
    }

    /**
     * Defers handling until the tracker's next resume callback. startTime is taken at
     * registration, so checkDelayBeforeDownload can later measure how long the user was away.
     */
    private static void handleDownloadRequest(AdInfo4 ad, String pkgName) {
        boolean skip = shouldSkipDownload(ad);
        if (skip) {
            return;
        }
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        long startTime = System.currentTimeMillis();
        tracker.setResumeListener(new ActivityLifecycleTracker.ResumeListener() {
            @Override
            public void onResumeChanged() {
                // On a locked device the listener is removed without acting, so the flow ends here
                // and does not wait for a later resume.
                if (!ScreenUtils2.isDeviceUnlocked()) {
                    if (tracker != null) {
                        tracker.clearResumeListener();
                    }
                    return;
                }
                if (!PathUtils.isValidPath(pkgName)) {
                    AdDownloadHelper.handleDownload(ad, startTime, tracker, pkgName);
                }
                // Clearing after the first callback makes each registration fire at most once.
                if (tracker != null) {
                    tracker.clearResumeListener();
                }
            }
        });
    }

    public static void handleDownload(AdInfo4 ad, long startTime, ActivityLifecycleTracker tracker, String pkgName) {
        checkDelayBeforeDownload(ad, startTime, tracker, pkgName);
    }

    /**
     * Returns null when no directory is available or it still does not exist after mkdirs.
     */
    private static String ensureDownloadDir() {
        File rootDir = PluginPaths.getDirectory(AppContext.getContext(), Environment.DIRECTORY_DOWNLOADS);
        if (rootDir != null) {
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            if (rootDir.exists()) {
                return rootDir.getAbsolutePath();
            }
        }
        return null;
    }

    public static void handleOpenClick(AdInfo4 ad, String pkgName) {
        openApp(ad, pkgName);
    }

    /**
     * A null ad makes this a no-op, even though only the package name is used to open the app.
     */
    private static void openApp(AdInfo4 ad, String pkgName) {
        if (ad == null) {
            return;
        }
        SystemUtils.openAppIfInstalled(AppContext.getContext(), pkgName);
    }

    public static void showDownloadDialog(ActivityLifecycleTracker tracker, AdInfo4 ad, String iconUrl, String title, String pkgName) {
        showConfirmDialog(tracker, ad, iconUrl, title, pkgName);
    }

    /**
     * Entry point for a download click. It needs a context, a non-empty package name and a true
     * AdConfig.isSkipAllowed, and any Throwable is swallowed so the click never propagates an
     * error.
     */
    public static void processDownloadClick(String pkgName, AdInfo4 ad) {
        try {
            if (AppContext.getContext() != null && !TextUtils.isEmpty(pkgName)) {
                boolean skipAllowed = AdConfig.isSkipAllowed(ad);
                if (!skipAllowed) {
                    return;
                }
                AdConfigItem configItem = ad.getConfigItem();
                // When a config URL is present, only platform 0 continues; any other platform is
                // logged and stops here.
                if (configItem != null && !TextUtils.isEmpty(configItem.getUrl())) {
                    Logger2.log(StringDecryptor.decrypt(new byte[]{}, 213),
                            StringDecoder.decode(new byte[]{}, 155));
                    if (AdConfig.getPlatform(ad) != 0) {
                        Logger2.log(StringDecryptor.decrypt(new byte[]{}, 105),
                                new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 153)).append(AdConfig.getPlatform(ad)).toString());
                        return;
                    }
                }

                if (skipAllowed) {
                    // A package name that PathUtils accepts as a valid path ends the flow after
                    // logging.
                    if (PathUtils.isValidPath(pkgName)) {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 209),
                                StringDecryptor.decrypt(new byte[]{}, 66).concat(String.valueOf(pkgName)));
                        return;
                    }
                    // Non-preload mode takes the timed path, and preload mode goes straight to the
                    // dialog path; both wait for the next resume.
                    if (!AdConfig.isPreloadMode(ad)) {
                        handleDownloadRequest(ad, pkgName);
                    } else {
                        startDownload(AppContext.getContext(), ad, pkgName);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Never returns null, so shouldSkipDownload can read from it without a null check.
     */
    public static JSONObject getSettingsJson() {
        com.bytedance.sdk.openadsdk.core.settings.AdConfig settings = AppContext.getSettings();
        if (settings != null && settings.getConfigJson() != null) {
            return settings.getConfigJson();
        }
        return new JSONObject();
    }

    private static void showConfirmDialog(ActivityLifecycleTracker tracker, AdInfo4 ad,
                                          String iconUrl, String title, String pkgName) {
        // The dialog appears only when a tracker exists and the package is already installed.
        if (tracker == null) {
            return;
        }
        boolean installed = SystemUtils.isAppInstalled(AppContext.getContext(), pkgName);
        if (!installed) {
            return;
        }
        // TextUtils.isEmpty is true for null, so the dialog never receives a null icon URL.
        String name = TextUtils.isEmpty(iconUrl) ? "" : iconUrl;

        String displayName = ad.getDisplayName();

        AdActionHelper.showDialog(AppContext.getContext(), displayName, name, title,
                StringDecoder.decode(new byte[]{}, 16), StringDecryptor.decrypt(new byte[]{}, 79),
                new AdActionHelper.DialogCallback() {
                    // All three dialog outcomes clear the tracker's resume listener; only the
                    // positive button also opens the app.
                    @Override
                    public void onDialogBtnYes() {
                        handleOpenClick(ad, pkgName);
                        if (tracker != null) {
                            tracker.clearResumeListener();
                        }

                    }

                    @Override
                    public void onDialogBtnNo() {
                        if (tracker != null) {
                            tracker.clearResumeListener();
                        }

                    }

                    @Override
                    public void onDialogCancel() {
                        if (tracker != null) {
                            tracker.clearResumeListener();
                        }
                    }
                });
    }

    private static void checkDelayBeforeDownload(AdInfo4 ad,
                                                 long startTime, ActivityLifecycleTracker tracker, String pkgName) {
        if (ad == null) {
            return;
        }
        // The getTimeoutMs value is multiplied by 1000. For a value of 5 the limit is 5000 ms: a
        // resume 3000 ms after registration opens the app directly, while one 8000 ms after shows
        // the confirmation dialog.
        long elapsed = System.currentTimeMillis() - startTime;
        long timeout = AdConfig.getTimeoutMs(ad) * 1000L;
        if (elapsed < timeout) {
            openApp(ad, pkgName);
            return;
        }
        String iconUrl = "";
        if (ad.getAppInfo() != null) {
            iconUrl = ad.getAppInfo().getIconUrl();
        }
        String title = StringDecoder.decode(new byte[]{}, 153);
        // The title depends on whether an icon URL exists; a missing app info counts as no icon.
        if (TextUtils.isEmpty(iconUrl)) {
            title = StringDecoder.decode(new byte[]{}, 2);
        }
        showConfirmDialog(tracker, ad, iconUrl, title, pkgName);
    }

    /**
     * Starts from the plugin path and switches to the downloads directory only when SDK ad info
     * exists and is not restricted. ensureDownloadDir may return null, so the result can be null,
     * while an exception keeps the plugin path.
     */
    public static String getDownloadPath() {
        String path = PathUtils.getPluginPath();
        AdInfo2 settingsInfo = AdSdkManager.getInstance().getAdInfo();
        boolean useDownloadDir = settingsInfo != null && !settingsInfo.isRestricted();
        try {
            if (useDownloadDir) {
                path = ensureDownloadDir();
            }
        } catch (Throwable th) {
        }
        return path;
    }

    /**
     * Unlike handleDownloadRequest, this shows the dialog on resume with no elapsed-time check.
     * The icon URL and title are fixed at registration.
     */
    private static void startDownload(Context context, AdInfo4 ad, String pkgName) {
        if (context == null) {
            return;
        }
        if (ad == null) {
            return;
        }
        boolean skip = shouldSkipDownload(ad);
        if (skip) {
            return;
        }
        String iconUrl = ad.getAppInfo() != null ? ad.getAppInfo().getIconUrl() : "";
        String title = TextUtils.isEmpty(iconUrl)
                ? StringDecoder.decode(new byte[]{}, 106) : StringDecryptor.decrypt(new byte[]{}, 254);
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        tracker.setResumeListener(new ActivityLifecycleTracker.ResumeListener() {
            @Override
            public void onResumeChanged() {
                try {
                    if (!ScreenUtils2.isDeviceUnlocked()) {
                        if (tracker != null) {
                            tracker.clearResumeListener();
                        }
                        return;
                    }
                    if (!PathUtils.isValidPath(pkgName)) {
                        AdDownloadHelper.showDownloadDialog(tracker, ad, iconUrl, title, pkgName);
                    }
                    if (tracker != null) {
                        tracker.clearResumeListener();
                    }
                } catch (Throwable th) {
                }
            }
        });
    }

    /**
     * Returns true only when the settings flag is on and either the ad has a non-empty action with
     * interaction type 4 or a stored boolean is true. In that case a stored flag is written as
     * false first.
     */
    private static boolean shouldSkipDownload(AdInfo4 ad) {
        if (ad == null) {
            return false;
        }
        JSONObject json = AdDownloadHelper.getSettingsJson();
        boolean enabled = isFlagEnabled(json);
        if (!enabled) {
            return false;
        }
        int platform = ad.getInteractionType();
        String action = ad.getAction();
        KeyValueStore sp = AdSettings.getStore();
        if ((!TextUtils.isEmpty(action) && platform == 4)
                || sp.getBoolean(StringDecryptor.decrypt(new byte[]{}, 83), false)) {
            sp.putBoolean(StringDecryptor.decrypt(new byte[]{}, 16), false);
            return true;
        }
        return false;
    }

    private static boolean isFlagEnabled(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            // optInt gives 0 for a missing or non-numeric key, so only an explicit 1 turns the
            // check on.
            int disable = json.optInt(StringDecoder.decode(new byte[]{}, 173));
            if (disable == 1) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Tries three locations in order. First comes the app-private downloads folder, when
     * restrictedByPermission is set and storage permission is missing. Next comes the PluginPaths
     * downloads directory, when the current storage type matches a fixed value. Last comes a
     * downloads folder under the root directory. The method returns null if anything throws.
     */
    public static String getDownloadDirectory(boolean restrictedByPermission) {
        String cacheDir = null;
        try {
            String tmpCacheDir = null;
            if (restrictedByPermission) {
                boolean hasPermission = AdDownloadHelper.hasStoragePermission();
                if (!hasPermission) {
                    File cache = new File(PluginPaths.getPrivateDirectory(AppContext.getContext()),
                            Environment.DIRECTORY_DOWNLOADS);
                    // The result of mkdirs is not checked, so the path is returned even if
                    // creation failed.
                    cache.mkdirs();
                    tmpCacheDir = cache.getPath();
                }
            }
            if (TextUtils.isEmpty(tmpCacheDir)) {
                String storageType = StorageType.current();
                if (StringDecryptor.decrypt(new byte[]{}, 51)
                        .equals(storageType)) {
                    File cacheDirFile = PluginPaths.getDirectory(AppContext.getContext(),
                            Environment.DIRECTORY_DOWNLOADS);
                    if (cacheDirFile != null) {
                        tmpCacheDir = cacheDirFile.getPath();
                    }

                }
                if (TextUtils.isEmpty(tmpCacheDir)) {
                    File cacheDirFile = PluginPaths.getRootDirectory(AppContext.getContext());
                    File cache = new File(cacheDirFile, Environment.DIRECTORY_DOWNLOADS);
                    cache.mkdirs();
                    tmpCacheDir = cache.getPath();
                }
            }
            if (!TextUtils.isEmpty(tmpCacheDir)) {
                BuildInfo.getInstance();
                cacheDir = tmpCacheDir;
            }
        } catch (Throwable th) {
        }
        return cacheDir;
    }

    /**
     * A null ad or runnable is ignored. For forced ads, a toast is shown from a background task
     * and the runnable runs on the main thread 500 ms later; otherwise it runs on the task
     * executor at once.
     */
    public static void postRunnable(Runnable runnable, AdInfo4 ad) {
        if (ad == null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        if (AdConfig.isForced(ad)) {
            TaskExecutor.execute((Runnable) new NamedRunnable(StringDecryptor.decrypt(new byte[]{}, 81)) {
                @Override
                public void run() {
                    ToastUtils.show(AppContext.getContext(),
                            StringDecryptor.decrypt(new byte[]{}, 180), 1);
                }
            });
            MainHandler.getHandler().postDelayed(runnable, 500);
        } else {
            TaskExecutor.execute(runnable);
        }
    }
}
