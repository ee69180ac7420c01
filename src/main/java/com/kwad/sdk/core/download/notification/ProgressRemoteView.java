package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.kwad.sdk.R;

/**
 * The download notification's view while the apk loads: icon, name, status, loaded size, percent, the
 * progress bar and, when the download may pause, its pause/resume button.
 */
public final class ProgressRemoteView extends DownloadRemoteView {
    private ProgressRemoteView(Context context, boolean enablePause) {
        super(new RemoteViews(context.getPackageName(), R.layout.ksad_notification_progress));
        views.setViewVisibility(R.id.ksad_download_control_btn, enablePause ? View.VISIBLE : View.GONE);
    }

    public static ProgressRemoteView create(Context context, int taskId, boolean enablePause) {
        return context == null ? null : new ProgressRemoteView(context, enablePause);
    }

    public void setPercentNum(String percent) {
        views.setTextViewText(R.id.ksad_download_percent_num, percent);
    }

    public void setProgress(int max, int progress, boolean indeterminate) {
        views.setProgressBar(R.id.ksad_download_progress, max, progress, indeterminate);
    }

    public void setControlBtnPaused(boolean paused) {
        views.setTextViewText(R.id.ksad_download_control_btn, paused ? "Resume" : "Pause");
    }
}
