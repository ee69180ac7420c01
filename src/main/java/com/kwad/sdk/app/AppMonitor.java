package com.kwad.sdk.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.kwad.sdk.service.ServiceProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Follows the device's package broadcasts while anyone listens: installs, and other package changes. */
public final class AppMonitor {
    private static final AppMonitor INSTANCE = new AppMonitor();

    private final List<PackageChangeListener> listeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver receiver;

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(PackageChangeListener listener) {
        listeners.add(listener);
        Context context = ServiceProvider.getAppContext();
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Uri data = intent.getData();
                String packageName = data == null ? null : data.getSchemeSpecificPart();
                boolean installed = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
                for (PackageChangeListener l : listeners) {
                    if (installed) {
                        l.onAppInstalled(packageName);
                    } else {
                        l.onPackageChanged(packageName);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    public synchronized void removeListener(PackageChangeListener listener) {
        listeners.remove(listener);
        Context context = ServiceProvider.getAppContext();
        if (listeners.isEmpty() && receiver != null && context != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
