/*
 * Contract for a widget: build its RemoteViews from a Context, and optionally a tap PendingIntent,
 * which may be null.
 */
package app.feature.wallpaper.widget.api;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OpenListener {
    @NonNull
    RemoteViews buildRemoteViews(@NonNull Context context);

    @Nullable
    PendingIntent createClickIntent(@NonNull Context context);
}
