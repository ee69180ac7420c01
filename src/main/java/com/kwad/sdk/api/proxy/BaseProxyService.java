package com.kwad.sdk.api.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service of the SDK declared by the host: each call goes to the proxy its subclass names; the proxy
 * may hand a call back to the plain service ({@link #superOnStartCommand}, {@link #superOnUnbind}).
 */
public abstract class BaseProxyService extends Service {
    private IServiceProxy proxy;

    protected abstract IServiceProxy createProxy();

    private IServiceProxy proxy() {
        if (proxy == null) {
            proxy = createProxy();
        }
        return proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        proxy().onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return proxy().onStartCommand(this, intent, flags, startId);
    }

    public int superOnStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return proxy().onBind(this, intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return proxy().onUnbind(this, intent);
    }

    public boolean superOnUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        proxy().onRebind(this, intent);
    }

    @Override
    public void onDestroy() {
        proxy().onDestroy(this);
        super.onDestroy();
    }
}
