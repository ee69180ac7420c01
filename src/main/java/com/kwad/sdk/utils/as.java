package com.kwad.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kwad.sdk.service.ServiceProvider;

import java.io.File;

/**
 * Opens the system installer on a downloaded apk (the install prompt's button). The app declares no file provider,
 * so on Android 7+ the system refuses the file's URI and the listener hears the failure.
 */
public final class as {
    private as() {
    }

    public interface a {
        /** The installer was opened. */
        void pg();

        void d(Throwable th);
    }

    public static void a(String apkPath, a listener) {
        try {
            File apk = new File(apkPath);
            if (!apk.isFile()) {
                throw new java.io.FileNotFoundException(apkPath);
            }
            Context context = ServiceProvider.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (listener != null) {
                listener.pg();
            }
        } catch (Throwable th) {
            if (listener != null) {
                listener.d(th);
            }
        }
    }
}
