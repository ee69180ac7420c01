/*
 * Fetches an identifier synchronously by binding to one explicitly named service component. The
 * connection callback hands the binder to the waiting thread through a one-slot queue, and getOAID
 * wraps it in a proxy and calls getOaid. After a successful bind the service is always unbound,
 * and any failure yields an empty string.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.text.crypto.codec.impl.TextDecoder;
import com.kwad.sdk.core.oaid2.OaidService;
import com.strings.codec.core.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ComponentOaidClient {
    /**
     * Capacity one; passes the binder from the connection callback to the thread blocked in
     * getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    private Context mContext;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put blocks while the slot is still full, i.e. if an earlier binder was never
                // taken.
                getBinderQueue(ComponentOaidClient.this).put(service);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public ComponentOaidClient(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Static accessor through which the anonymous connection reaches the queue.
     */
    public static LinkedBlockingQueue getBinderQueue(ComponentOaidClient componentOaidClient) {
        return componentOaidClient.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(new byte[]{}, 77), TextDecoder.decode(new byte[]{}, 8));
            // When bindService returns false nothing is bound or unbound and the method returns ""
            // without waiting.
            if (this.mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Waits with no time limit; connection callbacks are delivered on the app's
                    // main thread, so this method must run on another thread or it never returns.
                    IBinder take = binderQueue.take();
                    OaidService.OaidServiceProxy oaidServiceProxy = new OaidService.OaidServiceProxy(take);
                    str = oaidServiceProxy.getOaid();
                    StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 134));
                    sb.append(str);
                } catch (Exception e) {
                } finally {
                    // Runs even when the proxy call throws, so the binding never outlives the
                    // call.
                    this.mContext.unbindService(serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return str;
    }
}
