/*
 * Routes a request from another process to the callback list registered for an ad id and returns a
 * Bundle built by those callbacks. registerCallback stores one list per id in a static
 * synchronized map. dispatchRequest funnels every request through the synchronized handleRequest,
 * which reads or removes that entry, broadcasts to it and may kill it, depending on the action
 * string. getInstance hands out one lazily created shared instance.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.dispatch;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.core.BundleCallback;
import com.textshield.runtime.codec.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import textshield.runtime.codec.strings.text.TextDecoder;

public class BundleDispatcher extends BaseRemoteService {

    private static volatile BundleDispatcher         instance  = null;
    private static final Map<String, RemoteCallbackList<BundleCallback>> callbacks = Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<BundleCallback>>());

    @Override
    public void registerCallback(String selfAdId, BundleCallback callback) throws RemoteException {
        // Each registration builds a fresh list holding only this callback and replaces any
        // earlier list for the same id, so a second call for one id drops the first callback from
        // the map.
        final RemoteCallbackList<BundleCallback> list = new RemoteCallbackList<>();
        list.register(callback);
        callbacks.put(selfAdId, list);
    }

    @Override
    public Bundle dispatchRequest(String selfAdId, String action, Bundle bundle) throws RemoteException {
        return handleRequest(selfAdId, action, bundle);
    }

    private synchronized Bundle handleRequest(String selfAdId, String action, Bundle bundle) {
        Bundle result = new Bundle();
        RemoteCallbackList<BundleCallback> remoteCallbackList = null;
        try {
            if (callbacks == null) {
                return result;
            }
            // One decoded action takes the entry out of the map, so later requests for that id
            // find nothing; any other action, null included, only reads it.
            if (StringDecoder.decode(new byte[]{}, 92).equals(action)) {
                remoteCallbackList = callbacks.remove(selfAdId);
            } else {
                remoteCallbackList = callbacks.get(selfAdId);
            }

            if (remoteCallbackList != null) {
                final int size = remoteCallbackList.beginBroadcast();
                for (int i = 0; i < size; i++) {
                    try {
                        final BundleCallback callback = remoteCallbackList.getBroadcastItem(i);
                        if (callback != null && TextDecoder.decode(new byte[]{}, 190).equals(action)) {
                            // If several callbacks answer, the last successful one wins. A null
                            // bundle or a failing callback throws here, is swallowed, and leaves
                            // the earlier result in place.
                            result = callback.getBundle(bundle.getInt(StringDecoder.decode(new byte[]{-29, -126, -20, -115, -25, -72, -55, 9, 118, 127, 53, -40, -30, -55, -12, 8, -19, 12, -15, -6, 87, 57, -65, 35, 115, -101, -88, -96, 119, -76, 17, 95, 54, 104, 117, -85, 76, -41, 107, -60}, 76)));
                        }
                    } catch (Throwable ignored) {
                    }
                }
                remoteCallbackList.finishBroadcast();
                if (StringDecoder.decode(new byte[]{}, 237).equals(action)) {
                    remoteCallbackList.kill();
                }
            }
        } catch (Throwable t) {}
        return result;
    }

    public static BundleDispatcher getInstance() {
        if (instance == null) {
            synchronized (BundleDispatcher.class) {
                if (instance == null) {
                    instance = new BundleDispatcher();
                }
            }
        }
        return instance;
    }
}
