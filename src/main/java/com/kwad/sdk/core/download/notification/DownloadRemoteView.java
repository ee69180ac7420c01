package com.kwad.sdk.core.download.notification;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.kwad.sdk.R;

/** What the download notification's two views share: icon, name, status and size. */
public abstract class DownloadRemoteView {
    protected final RemoteViews views;

    protected DownloadRemoteView(RemoteViews views) {
        this.views = views;
    }

    public void setName(String name) {
        views.setTextViewText(R.id.ksad_download_name, name);
    }

    public void setIcon(Bitmap icon) {
        views.setImageViewBitmap(R.id.ksad_download_icon, icon);
    }

    public void setStatus(String status) {
        views.setTextViewText(R.id.ksad_download_status, status);
    }

    public void setSize(String size) {
        views.setTextViewText(R.id.ksad_download_size, size);
    }

    public RemoteViews build() {
        return views;
    }
}
