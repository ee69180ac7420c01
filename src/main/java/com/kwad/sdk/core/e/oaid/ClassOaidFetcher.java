/*
 * Uses the same bind, wait and query sequence as the other service-based fetchers, but the intent
 * names only a class, with no action or extra. The identifier comes from getID on an
 * identifier-service proxy built over the delivered binder, and the service is unbound afterwards.
 * The one-slot queue is shared between the connection callback and getOAID, so the call must not
 * run on the main thread, where that callback is delivered.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid2.IdentifierService.IdentifierServiceProxy;
import com.textcodec.strings.decode.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ClassOaidFetcher {
    /**
     * Single-slot handoff from onServiceConnected to the waiting getOAID call.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (Exception e) {
            }
        }

        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };
    private Context mContext;

    public ClassOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 190));
            // BIND_AUTO_CREATE. A false result skips the query, so no unbind is attempted.
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            if (bindService) {
                try {
                    // blocks until onServiceConnected hands over the binder
                    IBinder iBinder = this.binderQueue.take();
                    // take() above is the only way the binder reaches this call, so a connection
                    // that never arrives leaves the thread blocked.
                    str = new IdentifierServiceProxy(iBinder).getID();
                    StringBuilder sb = new StringBuilder(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 110));
                    sb.append(str);
                } catch (Exception e) {
                } catch (Throwable th) {
                    // Unbinds before rethrowing an Error. Exceptions are swallowed and reach the
                    // unbind below instead.
                    this.mContext.unbindService(this.serviceConnection);
                    throw th;
                }
                this.mContext.unbindService(this.serviceConnection);
            }
        } catch (Exception e2) {
        }
        return str;
    }
}
