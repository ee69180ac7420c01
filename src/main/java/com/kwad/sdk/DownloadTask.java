package com.kwad.sdk;

import java.io.Serializable;

/**
 * One app download of the SDK: its id, target file, the bytes loaded so far, and its state as the
 * notifications show it.
 */
public class DownloadTask {
    private final int id;
    private final String targetFilePath;
    private final Object tag;
    private long soFarBytes;
    private long totalBytes;
    private boolean paused;
    private boolean completed;
    private boolean notificationRemoved;
    public boolean downloadEnablePause;

    /** What the download service is asked to download (handed on in its intent). */
    public static class DownloadRequest implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    public DownloadTask(int id, String targetFilePath, Object tag) {
        this.id = id;
        this.targetFilePath = targetFilePath;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public Object getTag() {
        return tag;
    }

    public long getSmallFileSoFarBytes() {
        return soFarBytes;
    }

    public long getSmallFileTotalBytes() {
        return totalBytes;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isNotificationRemoved() {
        return notificationRemoved;
    }

    public void setNotificationRemoved(boolean removed) {
        this.notificationRemoved = removed;
    }

    /** Cancelled: the download stops where it is. */
    void cancel() {
        paused = true;
    }
}
