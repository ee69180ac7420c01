package com.kwad.sdk.api.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's side of one of its services: the service hands each of its calls on to it. */
public interface IServiceProxy {
    void onCreate(Service service);

    int onStartCommand(Service service, Intent intent, int flags, int startId);

    boolean onUnbind(Service service, Intent intent);

    void onRebind(Service service, Intent intent);

    void onDestroy(Service service);

    IBinder onBind(Service service, Intent intent);
}
