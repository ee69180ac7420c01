/*
 * App widget provider base that draws each widget id with the subclass's RemoteViews and reports
 * lifecycle events to the PinWidgetManager dispatcher under getProviderName. Each callback first
 * runs the AppWidgetProvider default. onEnabled, onDeleted and onUpdate then notify the
 * dispatcher, while onDisabled and onReceive add nothing. Subclasses supply the name and the
 * OpenListener methods.
 */
package app.widget.base;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import app.util.text.crypto.decode.StringDecoder;
import app.feature.wallpaper.widget.api.OpenListener;
import app.widget.pin.PinWidgetManager;

public abstract class BaseWidgetProvider extends AppWidgetProvider implements OpenListener {

    @NonNull
    private final String widgetKey = StringDecoder.decode(new byte[]{
    }, 75);

    @NonNull
    public String getWidgetKey() {
        return widgetKey;
    }

    @NonNull
    public abstract String getProviderName();



    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Only the provider name is reported, not the deleted ids.
        PinWidgetManager.getInstance().getDispatcher().onDeleted(getProviderName());
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        PinWidgetManager.getInstance().getDispatcher().onEnabled(getProviderName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // A null context returns before the dispatcher hears of the update.
        if (context == null) return;
        // Built once and pushed unchanged to each id in the batch.
        RemoteViews views = buildRemoteViews(context);
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                // With a null manager nothing is pushed, yet the dispatcher is still told of the
                // update.
                if (appWidgetManager != null) {
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }
            }
        }
        PinWidgetManager.getInstance().getDispatcher().onUpdated(getProviderName());
    }
}
