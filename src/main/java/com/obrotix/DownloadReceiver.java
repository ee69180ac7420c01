package com.obrotix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

import app.notify.NotificationHelper;
import app.text.crypto.StringDecoder;

/**
 * The click of a download notification that {@link NotificationHelper} shows: once the download is complete
 * (the helper holds its file) the file opens and the notification goes; while it runs the click does nothing.
 * Its extras carry the notification id under the key of the builder that made it (plain or custom view).
 */
public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String notificationId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 151));
        if (notificationId == null) {
            notificationId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 168));
        }
        if (notificationId == null) {
            return;
        }
        NotificationHelper helper = NotificationHelper.getInstance(context.getApplicationContext());
        File file = helper.getFile(notificationId);
        if (file == null || !file.exists()) {
            return;
        }
        helper.removeNotification(notificationId);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent open = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), type != null ? type : "*/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(open);
    }
}
