package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.kwad.sdk.R;

/**
 * The download notification's view once the apk is there: icon, name, status, size and the install text.
 */
public final class InstallRemoteView {
    private final RemoteViews views;

    private InstallRemoteView(Context context) {
        views = new RemoteViews(context.getPackageName(), R.layout.ksad_notification_install);
    }

    public static InstallRemoteView create(Context context) {
        return context == null ? null : new InstallRemoteView(context);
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

    public void setInstallText(String text) {
        views.setTextViewText(R.id.ksad_download_install, text);
    }

    public RemoteViews build() {
        return views;
    }
}
