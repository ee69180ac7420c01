/*
 * Fetches an identifier synchronously by binding to a service named by both an action and an
 * explicit component. The binder arrives through a one-slot queue filled by the connection
 * callback, and an IdService proxy supplies the value through getID. After a successful bind the
 * service is unbound in all cases, and any failure leaves an empty string.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.text.crypto.codec.impl.TextDecoder;
import com.strings.codec.core.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceOaidClient {
    /**
     * Holds at most one binder, handed from the connection callback to the thread waiting in
     * getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    private Context mContext;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Blocks if an earlier binder was never consumed.
                getBinderQueue(ServiceOaidClient.this).put(service);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {

        }
    };

    public ServiceOaidClient(Context mContext) {
        this.mContext = mContext;
    }

    public static LinkedBlockingQueue getBinderQueue(ServiceOaidClient serviceOaidClient) {
        return serviceOaidClient.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, 46));
            intent.setComponent(new ComponentName(TextDecoder.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 143)));
            // On a false return nothing was bound, so the method skips waiting and unbinding and
            // returns "".
            if (this.mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Waits indefinitely; the connection callback runs on the main thread, so this
                    // must be called from a background thread.
                    IBinder take = binderQueue.take();
                    com.kwad.sdk.core.oaid2.IdService.IdServiceProxy idServiceProxy = new com.kwad.sdk.core.oaid2.IdService.IdServiceProxy(take);
                    str = idServiceProxy.getID();
                    StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 253));
                    sb.append(str);
                } catch (Exception e) {
                } finally {
                    // Releases the binding even if getID throws.
                    this.mContext.unbindService(serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return str;
    }
}
