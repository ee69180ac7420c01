/*
 * Builds and posts the status-bar notifications for app downloads: a progress view while a
 * download runs and an install view when it finishes, starts installing or starts. Each listener
 * callback turns a DownloadTask or cached DownloadParams into a NotificationInfo, fills a
 * ProgressRemoteView or InstallRemoteView from it, then hands the built Notification to the shared
 * NotificationHandler. That handler posts on the main looper and throttles updates per
 * notification id. A lazily registered NotificationReceiver cancels a task or marks its
 * notification as removed when matching broadcasts arrive. Decoded bitmaps are shared through a
 * static weak-reference cache keyed by resource name or file path.
 */
package com.kwad.sdk.core.download.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.text.decode.TextDecoder;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.DownloadTaskManager;
import com.kwad.sdk.DownloadListener2;
import com.kwad.sdk.api.push.KsNotificationCompat;
import com.kwad.sdk.core.DownloadParamsCache;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ExceptionReporter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;
import com.kwad.sdk.service.api.ImageLoaderService;
import com.kwad.sdk.utils.PendingIntentUtils;
import com.kwad.sdk.utils.ProgressUtils;
import com.kwad.sdk.utils.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.text.crypto.decode.StringDecoder;

public final class DownloadNotifier implements DownloadListener2 {
    /**
     * Single main-looper handler shared by every instance; buildNotification always queues through
     * it instead of calling the NotificationManager directly.
     */
    private static final Handler handler;
    /**
     * Weak values let unused icons be collected; both loaders re-decode when an entry is cleared
     * or recycled, so this map is a cache only, never an owner.
     */
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache;
    /**
     * Non-null once registered; registerActionReceiver checks it so the receiver is registered at
     * most once per process.
     */
    private static NotificationReceiver receiver;
    /**
     * Set the first time a progress, update or complete callback runs, so the two guard-service
     * values below are read once per instance and then reused.
     */
    private boolean configLoaded;
    private boolean notifyEnabled;
    private int notifyMode;

    /**
     * Plain snapshot of what one notification shows; both factories copy values out of the task or
     * params, so later changes to the task do not alter an already built info.
     */
    public static final class NotificationInfo {
        /**
         * Drawable name used by the update methods when no usable cached icon file exists.
         */
        private static String defaultIconName = StringDecoder.decode(new byte[]{}, 119);
        private String progressSizeText;
        private String sizeText;
        private String installText;
        private String statusText;
        private String name;
        /**
         * Treated as a percentage: the ratio below divides it by 100 and the progress bar uses 100
         * as its maximum; the DownloadParams factory leaves it at 0.
         */
        private int progress;
        /**
         * Stays null unless the image loader already has an existing cached file for the app icon,
         * which makes the update methods fall back to the default drawable.
         */
        private File iconFile = null;
        private boolean paused = false;

        private NotificationInfo() {
        }

        /**
         * Used for install-style notifications: fills name, icon, status, total size and install
         * text, but leaves progress at 0 and progressSizeText null because the install view only
         * shows sizeText.
         */
        private static NotificationInfo newInfo(DownloadParams downloadParams, String statusText, String installText) {
            NotificationInfo info = new NotificationInfo();
            info.name = downloadParams.mAppName;
            // An empty icon URL skips the cache lookup, so iconFile stays null.
            if (!TextUtils.isEmpty(downloadParams.mAppIcon)) {
                File iconFile = ServiceProvider.get(ImageLoaderService.class).getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    info.iconFile = iconFile;
                }
            }
            info.statusText = statusText;
            info.sizeText = DownloadNotifier.formatSize(downloadParams.mAppSize);
            info.installText = installText;
            return info;
        }

        /**
         * Used for progress and completion views; name and icon come from the task's tag only when
         * it is a DownloadParams, otherwise getName returns an empty string and the default icon
         * is used.
         */
        private static NotificationInfo newInfo(DownloadTask downloadTask, String statusText, String installText, boolean enabled, int mode) {
            NotificationInfo info = new NotificationInfo();
            Object tag = downloadTask.getTag();
            if (tag instanceof DownloadParams) {
                DownloadParams downloadParams = (DownloadParams) tag;
                File iconFile = ServiceProvider.get(ImageLoaderService.class).getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    info.iconFile = iconFile;
                }
                info.name = downloadParams.mAppName;
            }
            info.paused = downloadTask.isPaused();
            info.statusText = statusText;
            info.installText = installText;
            info.sizeText = DownloadNotifier.formatSize(downloadTask.getSmallFileTotalBytes());
            // Percentage comes from the shared utility given the guard-service flag and mode; the
            // same value drives the bar, the percent text and the downloaded-size text.
            info.progress = ProgressUtils.getProgress(downloadTask.getSmallFileSoFarBytes(), downloadTask.getSmallFileTotalBytes(), enabled, mode);
            double ratio = info.progress * 1.0 / 100.0;
            // Downloaded size is derived from the percentage, not from the so-far byte count; for
            // example 50,000,000 total bytes at 40 gives 20,000,000 bytes, formatted from the
            // value 20.0, followed by a separator and the formatted total.
            info.progressSizeText = DownloadNotifier.formatSize((long) (downloadTask.getSmallFileTotalBytes() * ratio)) + TextDecoder.decode(new byte[]{}, 134) + DownloadNotifier.formatSize(downloadTask.getSmallFileTotalBytes());
            return info;
        }

        /**
         * Public entry point; newInfo stays private so both factories share one construction path.
         */
        public static NotificationInfo create(DownloadTask downloadTask, String statusText, String installText, boolean enabled, int mode) {
            return newInfo(downloadTask, statusText, installText, enabled, mode);
        }

        /**
         * Never returns null, so the remote view always receives a string even when the task tag
         * carried no name.
         */
        public final String getName() {
            String name = this.name;
            return name == null ? "" : name;
        }

        public static String getDefaultIconName() {
            return defaultIconName;
        }

        public final String getProgressSizeText() {
            return this.progressSizeText;
        }

        public final String getSizeText() {
            return this.sizeText;
        }

        public final String getStatusText() {
            return this.statusText;
        }

        public final File getIconFile() {
            return this.iconFile;
        }

        public final int getProgress() {
            return this.progress;
        }

        /**
         * Wraps the stored percentage in a decoded prefix and suffix; it does not recompute
         * progress.
         */
        public final String getPercentText() {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 2)).append(this.progress).append(TextDecoder.decode(new byte[]{}, 65)).toString();
        }

        public final String getInstallText() {
            return this.installText;
        }

        public final boolean isPaused() {
            return this.paused;
        }

        public static NotificationInfo create(DownloadParams downloadParams, String statusText, String installText) {
            return newInfo(downloadParams, statusText, installText);
        }
    }

    /**
     * Handles the cancel and notification-removed broadcasts; the removed action is the one
     * attached as a delete intent in buildNotification.
     */
    public static final class NotificationReceiver extends BroadcastReceiver {
        /**
         * Cancels through the task manager by task id; an intent without a matching task is
         * ignored.
         */
        private static void handleCancel(@NonNull Intent intent) {
            DownloadTask task = findTask(intent);
            if (task == null) {
                return;
            }
            DownloadTaskManager.getInstance().cancelTask(task.getId());
        }

        /**
         * Flags the task so the progress and update callbacks stop rebuilding a notification the
         * user dismissed.
         */
        private static void handleRemoved(@NonNull Intent intent) {
            DownloadTask task = findTask(intent);
            if (task == null) {
                return;
            }
            task.setNotificationRemoved(true);
        }

        @Nullable
        private static DownloadTask findTask(Intent intent) {
            // The extra carries the notification id, which equals the task id; a missing extra
            // reads as 0, which is treated as no task.
            int notificationId = intent.getExtras().getInt(StringDecoder.decode(new byte[]{}, 101), 0);
            if (notificationId == 0) {
                return null;
            }
            return DownloadTaskManager.getInstance().getTask(notificationId);
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Both handlers read the extras, so an intent without them is dropped before the
            // action is compared.
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            String action = intent.getAction();
            if (StringDecoder.decode(new byte[]{}, 111).equals(action)) {
                handleCancel(intent);
            } else if (TextDecoder.decode(new byte[]{}, 68).equals(action)) {
                handleRemoved(intent);
            }
        }
    }

    // Posts notifications on the main thread, at most one update per id every 110 ms unless forced.
    public static final class NotificationHandler extends Handler {
        /**
         * Time of the last post for each notification id, read by the throttle check.
         */
        private final SparseArray<Long> lastNotifyTimes;

        public NotificationHandler() {
            super(Looper.getMainLooper());
            this.lastNotifyTimes = new SparseArray<>();
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            boolean keepWithoutTask = false;
            // arg1 is 1 when the caller asked to bypass the throttle.
            boolean immediate = message.arg1 == 1;
            // arg2 doubles as a mode: 1 cancels the old notification before posting, 2 allows
            // posting although the task manager no longer holds the task.
            boolean recreate = message.arg2 == 1;
            if (message.arg2 == 2) {
                keepWithoutTask = true;
            }
            Long lastTime = this.lastNotifyTimes.get(message.what);
            // The manager is fetched on every message; without it nothing can be posted or
            // cancelled, so the message is dropped.
            NotificationManager notificationManager = (NotificationManager) DownloadTaskManager.getInstance().getContext().getSystemService(TextDecoder.decode(new byte[]{}, 102));
            if (notificationManager == null) {
                return;
            }
            // A task that has gone away, unless mode 2 was requested, gets its pending messages
            // removed and its notification cancelled instead of being shown again.
            if (DownloadTaskManager.getInstance().getTask(message.what) == null && !keepWithoutTask) {
                removeMessages(message.what);
                notificationManager.cancel(message.what);
            } else if (!immediate && lastTime != null && System.currentTimeMillis() - lastTime < 110L) {
                sendMessageDelayed(Message.obtain(message), lastTime + 110L - System.currentTimeMillis());
            } else {
                if (recreate) {
                    // Cancelling first forces the system to show the new notification fresh
                    // instead of updating the existing one in place.
                    notificationManager.cancel(message.what);
                }
                DownloadNotifier.notify(message.what, (Notification) message.obj);
                // Recorded only after an actual post, so delayed or dropped messages do not push
                // the throttle window forward.
                this.lastNotifyTimes.put(message.what, System.currentTimeMillis());
            }
        }
    }

    static {
        bitmapCache = new HashMap<>();
        handler = new NotificationHandler();
    }

    public DownloadNotifier() {
        this.configLoaded = false;
        this.notifyEnabled = false;
        this.notifyMode = 0;
    }

    /**
     * Returns null only for a null task; otherwise it reuses and mutates the tag params when
     * present, or starts from empty params, and overwrites size, task id and file path from the
     * task.
     */
    private static DownloadParams toDownloadParams(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        Object tag = downloadTask.getTag();
        DownloadParams downloadParams = tag instanceof DownloadParams ? (DownloadParams) tag : new DownloadParams();
        downloadParams.mAppSize = downloadTask.getSmallFileTotalBytes();
        downloadParams.mTaskId = downloadTask.getId();
        downloadParams.filePath = downloadTask.getTargetFilePath();
        return downloadParams;
    }

    /**
     * Resource bitmaps share the cache with file bitmaps, keyed here by drawable name.
     */
    private static Bitmap loadResourceBitmap(Context context, String name) {
        WeakReference<Bitmap> weakReference = bitmapCache.get(name);
        Bitmap bitmap = weakReference != null ? weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            // A null result from decoding is cached as well, so the next call tries again because
            // the reference yields null.
            bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(context), ResourceUtils.getDrawableId(context, name));
            bitmapCache.put(name, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Called before every post so the receiver is in place before any notification carrying its
     * intents is shown.
     */
    private static void registerActionReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TextDecoder.decode(new byte[]{}, 103));
        intentFilter.addAction(TextDecoder.decode(new byte[]{}, 203));
        // From API 33 a receiver registration must say whether it is exported; the value 2 passed
        // here is Context.RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= 33) {
            ServiceProvider.getContext().registerReceiver(receiver, intentFilter, 2);
        } else {
            ServiceProvider.getContext().registerReceiver(receiver, intentFilter);
        }
    }

    @SuppressLint("DefaultLocale")
    private static String formatSizeMb(long bytes) {
        // Divides by 1000 twice (decimal megabytes) and formats the float with a decoded pattern,
        // for example 2,500,000 bytes gives 2.5.
        return String.format(StringDecoder.decode(new byte[]{}, 191), Float.valueOf(bytes / 1000.0F / 1000.0F));
    }

    public static String formatSize(long bytes) {
        return formatSizeMb(bytes);
    }

    /**
     * Runs on the main looper from NotificationHandler; any failure from channel creation or
     * posting is only logged, so a failed post is not retried.
     */
    private static void showNotification(int notificationId, Notification notification) {
        registerActionReceiver();
        NotificationManager notificationManager = (NotificationManager) ServiceProvider.getContext().getSystemService(TextDecoder.decode(new byte[]{}, 188));
        try {
            // From API 26 a notification needs its channel; creation runs before every post, with
            // importance 3 and lights, vibration, sound and badge all turned off so progress
            // updates stay quiet.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 225), 3);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    public static void notify(int notificationId, Notification notification) {
        showNotification(notificationId, notification);
    }

    /**
     * Keyed by absolute path so two File objects for the same icon share one cached bitmap.
     */
    private static Bitmap loadFileBitmap(File file) {
        String absolutePath = file.getAbsolutePath();
        WeakReference<Bitmap> weakReference = bitmapCache.get(absolutePath);
        Bitmap bitmap = weakReference != null ? weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(absolutePath);
            bitmapCache.put(absolutePath, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadStart(String key) {
        Context context = ServiceProvider.getContext();
        DownloadParams params = DownloadParamsCache.getInstance().getParams(key);
        DownloadParamsCache.getInstance().removeParams(key);
        if (context == null || params == null) {
            return;
        }
        // Also drops the entry stored under the file path, so a later onInstallStart for that file
        // finds no params and shows nothing.
        DownloadParamsCache.getInstance().removeParams(params.filePath);
        NotificationInfo info = NotificationInfo.create(params, TextDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 236));
        InstallRemoteView view = InstallRemoteView.create(context);
        if (view == null) {
            return;
        }
        updateInstallNotification(context, view, info);
        // State 2 lets the handler post even though the task may no longer exist in the task
        // manager; tapping opens the app by package name.
        buildNotification(context, view.build(), false, false, PendingIntentUtils.getLaunchIntent(context, params.mPkgname, params.mTaskId), params.mTaskId, 1, 2);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void cancelNotification(int notificationId) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        ((NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 139))).cancel(notificationId);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onInstallStart(File file) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        DownloadParams params = DownloadParamsCache.getInstance().getParams(file.getAbsolutePath());
        DownloadParamsCache.getInstance().removeParams(file.getAbsolutePath());
        if (params == null) {
            return;
        }
        AdTemplate adTemplate = DownloadParamsCache.getInstance().getAdTemplate(params.mDownloadid);
        if (adTemplate != null) {
            // Marks the ad template with a decoded install-source value before the install
            // notification replaces the earlier one.
            adTemplate.installFrom = TextDecoder.decode(new byte[]{}, 63);
        }
        NotificationInfo info = NotificationInfo.create(params, StringDecoder.decode(new byte[]{}, 64), TextDecoder.decode(new byte[]{}, 155));
        InstallRemoteView view = InstallRemoteView.create(context);
        if (view == null) {
            return;
        }
        updateInstallNotification(context, view, info);
        // The content intent starts installation of the file, passing whether install permission
        // should be requested.
        buildNotification(context, view.build(), false, false, PendingIntentUtils.getInstallIntent(context, file, params.mTaskId, params.requestInstallPermission), params.mTaskId, 1, 2);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadPrepare(DownloadTask downloadTask) {
        Object tag = downloadTask.getTag();
        if (tag instanceof DownloadParams) {
            String appIcon = ((DownloadParams) tag).mAppIcon;
            if (!TextUtils.isEmpty(appIcon)) {
                File iconFile = ServiceProvider.get(ImageLoaderService.class).getCachedFile(appIcon);
                if (iconFile == null || !iconFile.exists()) {
                    ServiceProvider.get(ImageLoaderService.class).loadImage(true, appIcon, "", "");
                }
            }
        }
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadProgress(DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        // A notification the user removed stays removed: progress events no longer rebuild it.
        if (context == null || downloadTask.isNotificationRemoved()) {
            return;
        }
        // Status text switches only when both so-far and total bytes are positive, so a task with
        // unknown total still shows the not-started status.
        boolean started = downloadTask.getSmallFileSoFarBytes() > 0 && downloadTask.getSmallFileTotalBytes() > 0;
        String status = started ? TextDecoder.decode(new byte[]{}, 31) : StringDecoder.decode(new byte[]{}, 110);
        if (!this.configLoaded) {
            this.configLoaded = true;
            this.notifyEnabled = ServiceProvider.get(AdBrowseGuardService.class).isNotifyEnabled();
            this.notifyMode = ServiceProvider.get(AdBrowseGuardService.class).getNotifyMode();
        }
        LogManager.d(TextDecoder.decode(new byte[]{}, 50), TextDecoder.decode(new byte[]{}, 78));
        NotificationInfo info = NotificationInfo.create(downloadTask, status, null, this.notifyEnabled, this.notifyMode);
        ProgressRemoteView view = ProgressRemoteView.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (view == null) {
            return;
        }
        updateProgressNotification(context, view, info);
        // Immediate is always 1 here, bypassing the throttle; mode 1 on completion cancels and
        // re-posts, mode 0 updates in place.
        buildNotification(context, view.build(), false, true, null, downloadTask.getId(), 1, downloadTask.isCompleted() ? 1 : 0);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadComplete(DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        DownloadParams downloadParams = toDownloadParams(downloadTask);
        if (downloadParams == null) {
            return;
        }
        InstallRemoteView view = InstallRemoteView.create(context);
        if (view == null) {
            return;
        }
        if (!this.configLoaded) {
            this.configLoaded = true;
            this.notifyEnabled = ServiceProvider.get(AdBrowseGuardService.class).isNotifyEnabled();
            this.notifyMode = ServiceProvider.get(AdBrowseGuardService.class).getNotifyMode();
        }
        LogManager.d(TextDecoder.decode(new byte[]{}, 71), TextDecoder.decode(new byte[]{}, 26));
        // The install view shows total size from the task rather than the progress text, and the
        // percentage is computed but not displayed here.
        updateInstallNotification(context, view, NotificationInfo.create(downloadTask, TextDecoder.decode(new byte[]{}, 169), TextDecoder.decode(new byte[]{}, 139), this.notifyEnabled, this.notifyMode));
        // Stored under both the file path and the package name so onInstallStart, which looks up
        // by absolute path, and later lookups by package name can find them.
        DownloadParamsCache.getInstance().putParams(downloadTask.getTargetFilePath(), downloadParams);
        DownloadParamsCache.getInstance().putParams(downloadParams.mPkgname, downloadParams);
        PendingIntent pendingIntent = PendingIntentUtils.getInstallIntent(context, new File(downloadTask.getTargetFilePath()), downloadParams.mTaskId, downloadParams.requestInstallPermission);
        // Mode 1 cancels the progress notification with the same id before the install
        // notification is posted, and no delete intent is attached.
        buildNotification(context, view.build(), false, false, pendingIntent, downloadTask.getId(), 1, 1);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadUpdate(DownloadTask downloadTask, boolean immediate) {
        Context context = ServiceProvider.getContext();
        if (context == null || downloadTask.isNotificationRemoved()) {
            return;
        }
        ProgressRemoteView view = ProgressRemoteView.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (view == null) {
            return;
        }
        if (!this.configLoaded) {
            this.configLoaded = true;
            this.notifyEnabled = ServiceProvider.get(AdBrowseGuardService.class).isNotifyEnabled();
            this.notifyMode = ServiceProvider.get(AdBrowseGuardService.class).getNotifyMode();
        }
        LogManager.d(TextDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 2));
        updateProgressNotification(context, view, NotificationInfo.create(downloadTask, TextDecoder.decode(new byte[]{}, 251), null, this.notifyEnabled, this.notifyMode));
        buildNotification(context, view.build(), false, true, null, downloadTask.getId(), immediate ? 1 : 0, downloadTask.isCompleted() ? 1 : 0);
    }

    /**
     * Returns false on any decode or view failure so the caller falls back to the default
     * drawable; a null bitmap from decoding is passed to the view, not reported as a failure.
     */
    private boolean setIconFromFile(ProgressRemoteView view, File file) {
        try {
            view.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromResource(Context context, ProgressRemoteView view, String name) {
        try {
            view.setIcon(loadResourceBitmap(context, name));
            return true;
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    private boolean setInfoIconFromFile(InstallRemoteView view, File file) {
        try {
            view.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    private boolean setInfoIconFromResource(Context context, InstallRemoteView view, String name) {
        try {
            view.setIcon(loadResourceBitmap(context, name));
            return true;
        } catch (Exception e) {
            LogManager.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    /**
     * The flag argument is not read in this method; removable attaches the delete intent, and
     * immediate and state become arg1 and arg2 for NotificationHandler.
     */
    private void buildNotification(Context context, RemoteViews remoteViews, boolean flag, boolean removable, @Nullable PendingIntent pendingIntent, int notificationId, int immediate, int state) {
        KsNotificationCompat.Builder builder = new KsNotificationCompat.Builder(context, TextDecoder.decode(new byte[]{}, 233));
        // Not ongoing and not auto-cancelled, so the user can swipe it away and tapping does not
        // dismiss it; alerting once keeps frequent progress re-posts silent.
        builder.setWhen(System.currentTimeMillis()).setOngoing(false).setAutoCancel(false).setOnlyAlertOnce(true).setPriority(-1).setContentIntent(pendingIntent).setSmallIcon(ResourceUtils.getAppIconId(context));
        applyCustomViews(builder, remoteViews);
        if (removable) {
            // The delete intent carries the notification id so NotificationReceiver can find the
            // task and mark its notification removed.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 121));
            intent.putExtra(TextDecoder.decode(new byte[]{}, 72), notificationId);
            builder.setDeleteIntent(PendingIntentUtils.getBroadcastIntent(context, notificationId, intent));
        }
        Handler notifyHandler = handler;
        // Dropping queued messages for this id first means only the newest notification waits to
        // be posted, including any throttled copy still pending.
        notifyHandler.removeMessages(notificationId);
        notifyHandler.obtainMessage(notificationId, immediate, state, builder.build()).sendToTarget();
    }

    /**
     * Any Throwable from the decorated style or its setters falls back to the plain content view,
     * so the custom layout is still shown.
     */
    private static void applyCustomViews(KsNotificationCompat.Builder builder, RemoteViews remoteViews) {
        try {
            builder.setDecoratedCustomStyle().setCustomBigContentView(remoteViews).setCustomContentView(remoteViews);
        } catch (Throwable e) {
            builder.setContent(remoteViews);
        }
    }

    private void updateProgressNotification(Context context, ProgressRemoteView view, NotificationInfo info) {
        view.setName(info.getName());
        File iconFile = info.getIconFile();
        // The default drawable is used when there is no cached file, the file has since been
        // deleted or decoding it threw.
        if (iconFile == null || !iconFile.exists() || !setIconFromFile(view, iconFile)) {
            setIconFromResource(context, view, NotificationInfo.getDefaultIconName());
        }
        view.setStatus(info.getStatusText());
        view.setSize(info.getProgressSizeText());
        view.setPercentNum(info.getPercentText());
        // Maximum 100 matches the percentage stored in NotificationInfo; false keeps the bar
        // determinate.
        view.setProgress(100, info.getProgress(), false);
        view.setControlBtnPaused(info.isPaused());
    }

    private void updateInstallNotification(Context context, InstallRemoteView view, NotificationInfo info) {
        view.setName(info.getName());
        File iconFile = info.getIconFile();
        if (iconFile == null || !iconFile.exists() || !setInfoIconFromFile(view, iconFile)) {
            setInfoIconFromResource(context, view, NotificationInfo.getDefaultIconName());
        }
        view.setStatus(info.getStatusText());
        // Uses total size, not progress text, because install-style infos built from
        // DownloadParams never set progressSizeText.
        view.setSize(info.getSizeText());
        view.setInstallText(info.getInstallText());
    }
}
