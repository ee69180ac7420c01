package com.kwad.sdk;

import android.content.Context;
import android.util.SparseArray;

import com.kwad.sdk.service.ServiceProvider;

/**
 * The SDK's app downloads by id.
 */
public final class DownloadTaskManager {
    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    private final SparseArray<DownloadTask> tasks = new SparseArray<>();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ServiceProvider.getContext();
    }

    public synchronized DownloadTask getTask(int id) {
        return tasks.get(id);
    }

    public synchronized void cancelTask(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null) {
            task.cancel();
            tasks.remove(id);
        }
    }
}
