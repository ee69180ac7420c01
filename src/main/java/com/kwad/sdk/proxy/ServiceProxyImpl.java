/*
 * Forwards a proxied service's lifecycle callbacks. Start and unbind calls go back to the
 * superclass behaviour of a BaseProxyService. Create, rebind and destroy do nothing, and bind
 * returns no binder. Any other Service type passed to onStartCommand or onUnbind raises a
 * RuntimeException whose message starts with that service's string form.
 */
package com.kwad.sdk.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.proxy.BaseProxyService;
import com.kwad.sdk.api.proxy.IServiceProxy;

import app.text.crypto.strings.codec.StringDecoder;

public abstract class ServiceProxyImpl implements IServiceProxy {
    @Override
    public void onCreate(@NonNull Service service) {
    }

    @Override
    public int onStartCommand(@NonNull Service service, Intent intent, int flags, int startId) {
        // Only a BaseProxyService exposes superOnStartCommand, so the instanceof check decides
        // between delegating and failing.
        if (service instanceof BaseProxyService) {
            return ((BaseProxyService) service).superOnStartCommand(intent, flags, startId);
        }

        throw new RuntimeException(service + com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 188));
    }

    @Override
    public boolean onUnbind(Service service, Intent intent) {
        if (service instanceof BaseProxyService) {
            return ((BaseProxyService) service).superOnUnbind(intent);
        }

        throw new RuntimeException(service + StringDecoder.decode(new byte[]{}, 81));
    }

    @Override
    public void onRebind(@NonNull Service service, Intent intent) {
    }

    @Override
    public void onDestroy(@NonNull Service service) {
    }

    @Override
    public IBinder onBind(@NonNull Service service, Intent intent) {
        // Binding to a service routed through this class gets a null IBinder unless a subclass
        // overrides this method.
        return null;
    }
}
