/*
 * Collects an identifier string and a tracking-limited flag, which arrive through two binder
 * callback stubs, and stores both in a shared OaidResult. A latch with a count of two tells a
 * waiting thread when the callbacks are done. A caller must assign result before the callbacks
 * fire; when result is null, each callback skips its store but still counts the latch down. A
 * callback reads its value from the Bundle only when its code is 0, and any other code leaves the
 * result field untouched. A static check reports whether a matching service is installed.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.text.crypto.codec.impl.TextDecoder;
import com.strings.codec.core.StringDecoder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class AdvertisingIdClient2 {
    /**
     * Assigned by the creator; nothing in this class reads it.
     */
    public Context mContext;
    public final IdCallback idCallback = new IdCallback();
    public final FlagCallback flagCallback = new FlagCallback();
    // counted down once by each callback
    public final CountDownLatch readyLatch = new CountDownLatch(2);
    /**
     * Null until the caller assigns a fresh OaidResult; each callback writes into whatever
     * instance is held here when it runs.
     */
    public OaidResult result;

    /**
     * Delivers the identifier value into result.oaid.
     */
    public final class IdCallback extends com.kwad.sdk.core.oaid2.CallbackListener.CallbackListenerStub {
        @Override
        public final void onResult(int resultCode, Bundle resultValue) {
            StringBuilder resultcode = new StringBuilder(TextDecoder.decode(new byte[]{}, 175));
            resultcode.append(resultCode);
            resultcode.append(StringDecoder.decode(new byte[]{}, 29));
            resultcode.append(resultValue);

            // Only code 0 counts as success; any other code goes straight to signalling the latch,
            // so oaid keeps its previous value, null for a fresh result.
            if (resultCode == 0) {
                try {
                    OaidResult result = AdvertisingIdClient2.this.result;
                    if (result != null) {
                        result.oaid = resultValue.getString(TextDecoder.decode(new byte[]{}, 227));
                    }
                } catch (Throwable t) {
                    StringBuilder string = new StringBuilder(TextDecoder.decode(new byte[]{}, 220));
                    string.append(t.getMessage());
                    // Returning here skips signalReady2, so this callback does not count the latch
                    // down and a waiter only gets past it by its timeout.
                    return;
                }
            }
            signalReady2(AdvertisingIdClient2.this);
        }

    }

    /**
     * Delivers the tracking-limited flag into result.trackingLimited, mirroring IdCallback step
     * for step.
     */
    public final class FlagCallback
            extends com.kwad.sdk.core.oaid2.CallbackListener.CallbackListenerStub {
        @Override
        public final void onResult(int i, Bundle bundle) {
            StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 184));
            sb.append(i);
            sb.append(TextDecoder.decode(new byte[]{}, 133));
            sb.append(bundle);
            if (i == 0) {
                try {
                    OaidResult result = AdvertisingIdClient2.this.result;
                    if (result != null) {
                        // Bundle.getBoolean yields false when the key is absent, so a missing
                        // entry reads as not limited.
                        boolean flag = bundle.getBoolean(StringDecoder.decode(new byte[]{}, 245));
                        result.trackingLimited = flag;
                        StringBuilder sb1 = new StringBuilder(StringDecoder.decode(new byte[]{}, 190));
                        sb1.append(flag);
                    }
                } catch (Throwable throwable) {
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 126));
                    sb2.append(throwable.getMessage());
                    // As in IdCallback, an exception here returns before the latch is counted
                    // down.
                    return;
                }
            }
            signalReady2(AdvertisingIdClient2.this);
        }
    }

    /**
     * Plain holder; oaid stays null and trackingLimited false until a successful callback fills
     * them.
     */
    public static final class OaidResult {

        public String oaid;

        public boolean trackingLimited;
    }

    /**
     * Returns true only when the package manager lists at least one service for the intent
     * restricted to the given package; any exception, including one from a null context, yields
     * false.
     */
    public static boolean isAdvertisingIdAvailable(Context context) {
        try {

            PackageManager packagemanager = context.getPackageManager();
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 38));
            intent.setPackage(StringDecoder.decode(new byte[]{}, 164));
            List queryIntentServices = packagemanager.queryIntentServices(intent, 0);

            if (!queryIntentServices.isEmpty()) {
                return true;
            }
        } catch (Exception exception2) {
        }
        return false;
    }

    /**
     * Decrements readyLatch by one; after two calls an await on it returns, and further calls past
     * zero have no effect.
     */
    public static void signalReady2(AdvertisingIdClient2 advertisingIdClient2) {
        try {
            advertisingIdClient2.readyLatch.countDown();
            return;
        } catch (Exception e2) {
            StringBuilder stringbuilder = new StringBuilder(TextDecoder.decode(new byte[]{}, 105));
            stringbuilder.append(e2.getMessage());
            return;
        }
    }
}
