/*
 * Fetches an identifier synchronously by binding to a service found by intent action within one
 * package. The connection callback passes the binder through a one-slot queue, and a
 * TrackingService proxy queries it for the identifier and a limited flag. Only the identifier is
 * returned, and it is "" on any failure.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.text.crypto.codec.impl.TextDecoder;
import com.kwad.sdk.core.oaid2.TrackingService;
import com.strings.codec.core.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class PackageOaidClient {
    /**
     * Capacity one; hands the binder from the callback thread to the thread blocked in getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    private Context mContext;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put waits if a previous binder is still sitting in the slot.
                getBinderQueue(PackageOaidClient.this).put(service);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public PackageOaidClient(Context mContext) {
        this.mContext = mContext;
    }

    public static LinkedBlockingQueue getBinderQueue(PackageOaidClient packageOaidClient) {
        return packageOaidClient.binderQueue;
    }

    public final String getOAID() {
        String identifier = "";
        try {

            Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 170));
            intent.setPackage(TextDecoder.decode(new byte[]{}, 181));
            // A false result means no binding exists, so the method returns "" without blocking or
            // unbinding.
            if (this.mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {

                    // Blocks with no time limit; since connection callbacks come on the main
                    // thread, getOAID must be called off it.
                    IBinder iBinder = binderQueue.take();
                    TrackingService.TrackingServiceProxy trackingServiceProxy =
                            new TrackingService.TrackingServiceProxy(iBinder);
                    // If either proxy call throws, the catch keeps whatever identifier was already
                    // read, possibly "".
                    identifier = trackingServiceProxy.getIdentifier();
                    boolean isLimited = trackingServiceProxy.isLimited();
                    StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 161));
                    sb.append(identifier);
                    sb.append(TextDecoder.decode(new byte[]{}, 230));
                    sb.append(isLimited);
                } catch (Exception e2) {
                } finally {
                    // Unbinds on every path once the bind has succeeded.
                    this.mContext.unbindService(serviceConnection);
                }
            }
        } catch (Exception e3) {
        }
        return identifier;
    }
}
