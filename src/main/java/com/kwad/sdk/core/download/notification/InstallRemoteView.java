package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.widget.RemoteViews;

import com.kwad.sdk.R;

/**
 * The download notification's view once the apk is there: icon, name, status, size and the install text.
 */
public final class InstallRemoteView extends DownloadRemoteView {
    private InstallRemoteView(Context context) {
        super(new RemoteViews(context.getPackageName(), R.layout.ksad_notification_install));
    }

    public static InstallRemoteView create(Context context) {
        return context == null ? null : new InstallRemoteView(context);
    }

    public void setInstallText(String text) {
        views.setTextViewText(R.id.ksad_download_install, text);
    }
}
