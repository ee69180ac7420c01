/*
 * Binds to another app's service through an intent carrying a class name, an action and an extra
 * holding this app's package name. It then waits on a one-slot queue for the connection callback
 * to hand over the binder, and asks a proxy wrapped around that binder for the identifier. The
 * anonymous ServiceConnection fills the queue and getOAID empties it, so getOAID must run on a
 * thread other than the main thread; otherwise the callback can never arrive while take() blocks.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.oaid2.OaidQueryService.OaidQueryServiceProxy;
import com.textcodec.strings.decode.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ActionOaidFetcher {
    /**
     * Capacity one: the queue holds a single binder, and a second put blocks until the first
     * binder has been taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // Interruption while putting is swallowed, which leaves getOAID waiting in take().
                binderQueue.put(iBinder);
            } catch (Exception e) {
            }
        }

        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };
    public Context mContext;

    public ActionOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 110));
            intent.setAction(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 147));
            intent.putExtra(StringDecoder.decode(new byte[]{}, 96), this.mContext.getPackageName());
            // Flag 1 is Context.BIND_AUTO_CREATE. When this returns false, the method skips both
            // the query and the unbind and returns the empty string.
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 102));
            sb.append(bindService);
            if (bindService) {
                try {
                    // blocks until onServiceConnected hands over the binder
                    IBinder iBinder = this.binderQueue.take();
                    // The proxy makes the remote call over the received binder, and a remote
                    // failure lands in the Exception catch below.
                    str = new OaidQueryServiceProxy(iBinder).getOAID();
                    StringBuilder sb2 = new StringBuilder(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 186));
                    sb2.append(str);
                } catch (Exception e) {
                } catch (Throwable th) {
                    // Errors unbind here before being rethrown, and they escape the outer catch
                    // because it only catches Exception. Ordinary exceptions instead fall through
                    // to the unbind after the try.
                    this.mContext.unbindService(this.serviceConnection);
                    throw th;
                }
                this.mContext.unbindService(this.serviceConnection);
            }
        } catch (Exception e2) {
        }
        // Empty when binding fails, the remote call throws or take() is interrupted.
        return str;
    }
}
