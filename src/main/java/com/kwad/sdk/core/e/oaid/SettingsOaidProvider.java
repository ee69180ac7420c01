/*
 * Resolves an identifier from system settings first: the Global table on API 17 and later, then
 * the Secure table. Only when both give null or empty does it fall back to a binder service. The
 * fallback binds, receives the binder through a one-slot queue, hands the AdvertisingIdClient2
 * callbacks to a registry stub, and waits on that client's latch for a bounded time. It then
 * unbinds and returns whatever the callbacks stored.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import app.text.crypto.codec.impl.TextDecoder;
import com.strings.codec.core.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SettingsOaidProvider {
    /**
     * Capacity one; carries the binder from onServiceConnected to fetchOaidFromService.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    private Context mContext;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 189));
                sb.append(service);
                getBinderQueue(SettingsOaidProvider.this).put(service);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public SettingsOaidProvider(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns null when the service is unavailable or binding fails, since result is only assigned
     * after a successful bind.
     */
    private AdvertisingIdClient2.OaidResult fetchOaidFromService() {
        AdvertisingIdClient2 advertisingIdClient2 = new AdvertisingIdClient2();
        advertisingIdClient2.mContext = this.mContext;
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, 63));
            intent.setPackage(StringDecoder.decode(new byte[]{}, 231));

            // Short-circuit: bindService is attempted only when a matching service exists, so a
            // missing service costs no bind or unbind.
            if (AdvertisingIdClient2.isAdvertisingIdAvailable(this.mContext)
                    && this.mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // Created before the callbacks are handed over, so a callback arriving right
                    // after registration finds an object to fill.
                    advertisingIdClient2.result = new AdvertisingIdClient2.OaidResult();
                    // Blocks with no time limit until the connection callback puts the binder.
                    IBinder take = binderQueue.take();
                    com.kwad.sdk.core.oaid2.CallbackRegistry.CallbackRegistryStub callbackRegistryStub =
                            new com.kwad.sdk.core.oaid2.CallbackRegistry.CallbackRegistryStub(take);
                    callbackRegistryStub.registerCallback(advertisingIdClient2.idCallback);
                    callbackRegistryStub.unregisterCallback(advertisingIdClient2.flagCallback);
                    // wait for both callbacks to report back
                    advertisingIdClient2.readyLatch.await(3000L, TimeUnit.MICROSECONDS);
                } catch (Exception e) {
                } finally {
                    // Unbinds after the latch wait, which ends once both callbacks signal or the
                    // timeout passes.
                    this.mContext.unbindService(serviceConnection);
                }
            }
        } catch (Throwable th2) {
            StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 100));
            sb.append(th2);
        }
        // May be an OaidResult whose oaid is still null if no successful identifier callback
        // arrived; getOAID then returns that null.
        return advertisingIdClient2.result;
    }

    public static LinkedBlockingQueue getBinderQueue(SettingsOaidProvider settingsOaidProvider) {
        return settingsOaidProvider.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            // Settings.Global exists only from API 17; below it str stays "" and only the Secure
            // table is consulted.
            if (Build.VERSION.SDK_INT >= 17)
                str = Settings.Global.getString(this.mContext.getContentResolver(), TextDecoder.decode(new byte[]{}, 242));

            String str2 = str;
            // The Secure lookup runs only when the Global value is null or empty; otherwise the
            // Global value is kept.
            if (TextUtils.isEmpty(str))
                str2 = Settings.Secure.getString(this.mContext.getContentResolver(), TextDecoder.decode(new byte[]{}, 143));

            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 103));
            sb.append(str2);
            str = str2;
        } catch (Throwable th) {
        }

        // A non-empty settings value wins; an exception thrown after the Global read still leaves
        // that value in str.
        if (str != null && !str.isEmpty())
            return str;

        AdvertisingIdClient2.OaidResult oaidresult = fetchOaidFromService();
        // Maps a null result (no service or failed bind) to "", but passes a null oaid through
        // unchanged.
        return oaidresult != null ? oaidresult.oaid : "";
    }
}
