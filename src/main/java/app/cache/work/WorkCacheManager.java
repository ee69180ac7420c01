/*
 * Singleton that turns a download request into WorkManager work for DownloadWorker and tracks it
 * by a task id derived from the URL. enqueue records the request's overwrite and resumable flags
 * by URL and fills in a missing file name. enqueueTask then picks and creates the target
 * directory, replaces any earlier request with the same id, and enqueues unique work that is both
 * named and tagged with that id. cancel looks the id up by URL and clears every map entry for it,
 * and TaskInfo events posted on the EventBus are passed on the main thread to the listener stored
 * for their id.
 */
package app.cache.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.common.text.codec.StringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.notify.NotificationHelper;
import app.util2.AppLog2;
import app.util2.PrefsHelper;

import strings.codec.StringCodec;

public class WorkCacheManager {
    /**
     * Created by the first getInstance call; the Context passed then is the one every later call
     * uses.
     */
    private static WorkCacheManager instance;
    private Context appContext;
    /**
     * Keyed by task id; a given URL always yields the same id, so re-enqueueing a URL replaces its
     * entry.
     */
    private HashMap<Long, Request2> requestsById;
    private HashMap<String, Boolean> overwriteFlags;
    /**
     * Keyed by URL; cancel reads this to decide whether to remove the URL's notification.
     */
    private HashMap<String, Boolean> resumableFlags;
    private HashMap<Long, TaskListener> listenersById;

    private WorkCacheManager(Context context) {
        this.appContext = context;
        this.requestsById = new HashMap<>();
        this.overwriteFlags = new HashMap<>();
        this.resumableFlags = new HashMap<>();
        this.listenersById = new HashMap<>();
        // Registration makes onTaskUpdate receive posted TaskInfo events; the singleton stays
        // registered because nothing unregisters it.
        EventBus.getDefault().register(this);
    }

    private long enqueueTask(Request2 request) {
        String subDir;
        String fileName = Request2.getFileName(request);
        File file;
        String subDir2 = Request2.getSubDir(request);
        String url = Request2.getUrl(request);
        // The directory is named after the last segment of the URL
        if (url.indexOf(StringCodec.decode(new byte[0], 234)) != -1) {
            subDir = url.substring(url.lastIndexOf(StringCodec.decode(new byte[0], 148)) + 1);
        } else {
            subDir = "";
        }

        // replaceAll treats its first argument as a regular expression and removes every match
        // from the derived name.
        if (subDir.contains(StringDecoder.decode(new byte[]{}, 81))) {
            subDir = subDir.replaceAll(StringDecoder.decode(new byte[]{}, 87), "");
        }

        String message = StringCodec.decode(new byte[0], 178) + subDir;
        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 239), message);
        // The request's own subDir, which defaults to "", is the base directory; an empty one
        // falls back to the app cache path, giving new File(getCacheDir(ctx), name).
        if (!TextUtils.isEmpty(subDir2)) {
            file = new File(subDir2, subDir);
        } else {
            file = new File(getCacheDir(this.appContext), subDir);
        }

        if (!file.exists()) {
            // mkdirs also creates missing parents, and its boolean result is ignored here.
            file.mkdirs();
        }

        long hash = NotificationHelper.getInstance(this.appContext).hash(url.getBytes());
        // The task id is the hash truncated to 32 bits
        long taskId = (int) hash;

        // Enqueuing the same URL again cancels the earlier work and drops its listener, so any
        // listener must be added again after this returns.
        if (this.requestsById.containsKey(taskId)) {
            cancelTask(taskId);
        }

        this.requestsById.put(taskId, request);

        // The worker only sees the request through this Data, because WorkManager input holds
        // primitives and strings rather than the Request2 object.
        Data downloadData = new Data.Builder()
                .putString(StringCodec.decode(new byte[]{}, 225), url)
                .putString(StringCodec.decode(new byte[0], 152), file.getPath())
                .putLong(StringCodec.decode(new byte[0], 185), taskId)
                .putBoolean(StringCodec.decode(new byte[0], 139), Request2.isResumable(request))
                .putInt(StringDecoder.decode(new byte[]{}, 155), Request2.getMaxConnections(request))
                .putInt(StringDecoder.decode(new byte[]{}, 86), Request2.getThreadCount(request))
                .putBoolean(StringDecoder.decode(new byte[]{}, 89), Request2.isOverwrite(request))
                .putString(StringDecoder.decode(new byte[]{}, 193), fileName)
                .putString(StringDecoder.decode(new byte[]{}, 54), Request2.getReferer(request))
                .build();

        OneTimeWorkRequest createRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .addTag(String.valueOf(taskId))
                .setInputData(downloadData)
                .build();

        // KEEP ignores a new request while unfinished work with the same name exists; the cancel
        // above first moves earlier work for a known id to the cancelled state.
        WorkManager.getInstance(this.appContext).enqueueUniqueWork(String.valueOf(taskId), ExistingWorkPolicy.KEEP, createRequest);
        PrefsHelper.putString3(StringDecoder.decode(new byte[]{}, 99), StringCodec.decode(new byte[]{}, 235), String.valueOf(taskId));

        // The returned id equals the work's tag and unique name, so callers can pass it to
        // addListener.
        return taskId;
    }

    /**
     * Leaves the requestsById entry in place; enqueueTask overwrites it right after.
     */
    private void cancelTask(long taskId) {
        WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(taskId));
        if (this.listenersById != null && this.listenersById.containsKey(taskId)) {
            this.listenersById.remove(taskId);
        }
    }

    public static WorkCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkCacheManager(context);
        }
        return instance;
    }

    private String getCacheDir(@NonNull Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        File externalCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache path is used instead.
        return stringBuilder.append(externalCacheDir == null ? context.getCacheDir().getPath() : externalCacheDir.getPath())
                .append(StringCodec.decode(new byte[]{}, 152)).toString();
    }

    /**
     * One listener per id; calling again with the same id replaces the previous one.
     */
    public void addListener(long taskId, TaskListener taskListener) {
        this.listenersById.put(taskId, taskListener);
    }

    /**
     * Finds the id by a linear scan of the stored requests. If no URL matches, taskId stays 0 and
     * work tagged "0" is the one cancelled, while the URL's flags are still cleared. Only
     * IllegalArgumentException is caught.
     */
    public void cancel(String url) {
        try {
            long taskId = 0;
            if (this.requestsById != null) {
                Iterator<Long> it = this.requestsById.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) break;
                    long longValue = it.next();
                    String url2 = Request2.getUrl(this.requestsById.get(longValue));
                    if (!TextUtils.isEmpty(url2) && url.equals(url2)) {
                        taskId = longValue;
                        break;
                    }
                }
            }

            // The notification is removed only when this URL was enqueued as resumable.
            if (this.resumableFlags != null && this.resumableFlags.containsKey(url) && this.resumableFlags.get(url).booleanValue()) {
                NotificationHelper.getInstance(this.appContext).removeNotification(url);
            }

            WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(taskId));

            if (this.listenersById != null && this.listenersById.containsKey(taskId)) {
                this.listenersById.remove(taskId);
            }

            if (this.requestsById != null && this.requestsById.containsKey(taskId)) {
                this.requestsById.remove(taskId);
            }

            if (this.overwriteFlags != null && this.overwriteFlags.containsKey(url)) {
                this.overwriteFlags.remove(url);
            }

            if (this.resumableFlags != null && this.resumableFlags.containsKey(url)) {
                this.resumableFlags.remove(url);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Returns 0 for a null request. Flags are stored by URL before enqueueTask runs, so a later
     * enqueue of the same URL overwrites them, and an empty file name becomes the current time in
     * milliseconds.
     */
    public long enqueue(Request2 request) {
        if (request != null) {
            String url = Request2.getUrl(request);
            this.overwriteFlags.put(url, Request2.isOverwrite(request));
            this.resumableFlags.put(url, Request2.isResumable(request));

            if (TextUtils.isEmpty(Request2.getFileName(request))) {
                request.setFileName(String.valueOf(System.currentTimeMillis()));
            }

            return enqueueTask(request);
        }
        return 0L;
    }

    /**
     * Runs on the main thread; an event whose id has no listener is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUpdate(TaskInfo taskInfo) {
        if (taskInfo != null) {
            TaskListener taskListener = this.listenersById.get(taskInfo.getTaskId());
            if (taskListener != null) {
                taskListener.onTaskChanged(taskInfo);
            }
        }
    }

    /**
     * Fluent request holder: overwrite and resumable start false, subDir and referer start "",
     * maxConnections and threadCount start at 1, and fileName stays null until it is set or
     * enqueue fills it.
     */
    public static class Request2 {
        private boolean overwrite;
        private String subDir = "";
        private boolean resumable;
        private int maxConnections = 1;
        private int threadCount = 1;
        private String referer = "";
        private String fileName;
        private String url;

        public Request2(String url) {
            this.url = url;
        }

        public static String getUrl(Request2 request) {
            return request.url;
        }

        public static String getReferer(Request2 request) {
            return request.referer;
        }

        public static boolean isResumable(Request2 request) {
            return request.resumable;
        }

        public static String getSubDir(Request2 request) {
            return request.subDir;
        }

        public static int getMaxConnections(Request2 request) {
            return request.maxConnections;
        }

        public static boolean isOverwrite(Request2 request) {
            return request.overwrite;
        }

        public static int getThreadCount(Request2 request) {
            return request.threadCount;
        }

        public static String getFileName(Request2 request) {
            return request.fileName;
        }

        public Request2 setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Request2 setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public Request2 setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Request2 setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public Request2 setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public Request2 setSubDir(String subDir) {
            this.subDir = subDir;
            return this;
        }

        public Request2 setMaxConnections(int maxConnections) {
            this.maxConnections = maxConnections;
            return this;
        }
    }

    /**
     * Called on the main thread from onTaskUpdate.
     */
    public interface TaskListener {
        void onTaskChanged(TaskInfo taskInfo);
    }
}
