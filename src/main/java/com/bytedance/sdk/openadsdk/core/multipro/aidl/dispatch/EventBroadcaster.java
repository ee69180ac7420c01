/*
 * Fans ad lifecycle events from another process out to the AdStatusCallback list registered for an
 * ad id. registerCallback keeps one list per id in a static synchronized map. dispatchEvent
 * forwards the ad id and event string to the synchronized handleEvent, which matches the event
 * string against a chain of decoded constants and calls the matching method on each registered
 * callback. One event string also removes the id's list together with the list under a derived
 * key, whose callbacks can then get onRelease, and lists can be killed after their broadcast.
 * deliverPayload and deliverCallback unpack the arguments for payload and result events from the
 * Bundle.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.dispatch;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.device.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo3;
import com.bytedance.sdk.openadsdk.core.AdStatusCallback;
import com.textshield.runtime.codec.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import textshield.runtime.codec.strings.text.TextDecoder;

public class EventBroadcaster extends BaseRemoteService {

    private static volatile EventBroadcaster  instance            = null;
    private static Map<String, RemoteCallbackList<AdStatusCallback>> callbacks      = Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<AdStatusCallback>>());

    /**
     * Here event is the ad id and key is the event name, as dispatchEvent passes them. The method
     * holds the instance lock, so two events never broadcast at once.
     */
    private synchronized void handleEvent(String event, String key, Bundle bundle) {
        try {
            if (callbacks == null) {
                return;
            }
            // Callbacks registered under the derived key; only filled when the entries are removed
            RemoteCallbackList<AdStatusCallback> mch = null;
            RemoteCallbackList<AdStatusCallback> remoteCallbackList = null;
            // Only this event string removes entries, dropping both the id's list and the list
            // under the key AdInfo3.appendUnit derives from the id; every other event leaves the
            // map untouched.
            if (TextDecoder.decode(new byte[]{}, 186).equals(key)) {
                remoteCallbackList = callbacks.remove(event);
                mch = callbacks.remove(AdInfo3.appendUnit(event));
            } else {
                remoteCallbackList = callbacks.get(event);
            }
            if (remoteCallbackList != null) {
                final int size = remoteCallbackList.beginBroadcast();
                for (int i = 0; i < size; i++) {
                    try {
                        final AdStatusCallback callback = remoteCallbackList.getBroadcastItem(i);
                        // The chain is checked in order, and the first equal constant picks a
                        // single method; an event that matches none of them calls nothing.
                        if (callback != null) {
                            if (StringDecoder.decode(new byte[]{}, 223).equals(key)) {
                                callback.onShow();
                            } else if (TextDecoder.decode(new byte[]{}, 176).equals(key)) {
                                callback.onClick();
                            } else if (TextDecoder.decode(new byte[]{98, 119, 70, 86, 77, 86, 48, 71, 101, 53, 80, 99, 51, 90, 57, 113, 82, 51, 108, 43, 10}, 96).equals(key)) {
                                callback.onClose();
                            } else if (StringDecoder.decode(new byte[]{}, 59).equals(key)) {
                                callback.onComplete();
                            } else if (StringDecoder.decode(new byte[]{-65, -47, -110, -5, -91, -14, -124, 74, 5, 43, 120, -109, -104, -66, -75, 65, -86}, 234).equals(key)) {
                                callback.onError();
                            } else if (TextDecoder.decode(new byte[]{}, 11).equals(key)) {
                                deliverPayload(callback, bundle);
                            } else if (TextDecoder.decode(new byte[]{47, 90, 80, 68, 113, 57, 83, 76, 54, 121, 82, 70, 87, 120, 118, 114, 49, 102, 114, 56, 10}, 89).equals(key)) {
                                deliverCallback(callback, bundle);
                            } else if (StringDecoder.decode(new byte[]{}, 232).equals(key)) {
                                callback.onSkip();
                            } else if (StringDecoder.decode(new byte[]{}, 174).equals(key)) {
                                callback.onRelease();
                            }
                        }
                    } catch (Throwable t) {
                        // A failure in one callback is logged with the event name, and the loop
                        // moves on to the next callback.
                        Logger.error(TextDecoder.decode(new byte[]{}, 54), new StringBuilder(StringDecoder.decode(new byte[]{}, 253)).append(key).append(TextDecoder.decode(new byte[]{}, 77)).toString(), t);
                    }
                }
                // finishBroadcast must follow every beginBroadcast before the list can be
                // broadcast again or killed.
                remoteCallbackList.finishBroadcast();
                if (TextDecoder.decode(new byte[]{69, 72, 85, 85, 89, 65, 116, 90, 76, 116, 101, 83, 106, 81, 61, 61, 10}, 17).equals(key)) {
                    remoteCallbackList.kill();
                }
            }

            if (mch != null) {
                final int size = mch.beginBroadcast();
                for (int i = 0; i < size; i++) {
                    try {
                        final AdStatusCallback callback = mch.getBroadcastItem(i);
                        // Callbacks in the derived list receive nothing but onRelease, and only
                        // for the one matching event string.
                        if (callback != null && TextDecoder.decode(new byte[]{}, 18).equals(key)) {
                            callback.onRelease();
                        }
                    } catch (Throwable ignored) {
                    }
                }
                mch.finishBroadcast();
                if (TextDecoder.decode(new byte[]{81, 105, 100, 71, 77, 108, 107, 76, 102, 73, 88, 65, 51, 119, 61, 61, 10}, 118).equals(key)) {
                    mch.kill();
                }
            }
        }
        catch (Throwable t) {
            // Any failure outside the per-callback handlers, such as in a map lookup, ends the
            // event here and is logged with its name.
            Logger.error(StringDecoder.decode(new byte[]{}, 185), new StringBuilder(StringDecoder.decode(new byte[]{}, 234)).append(key).append(StringDecoder.decode(new byte[]{}, 161)).toString(), t);
        }
    }

    public static EventBroadcaster getInstance() {
        if (instance == null) {
            synchronized (EventBroadcaster.class) {
                if (instance == null) {
                    instance = new EventBroadcaster();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void registerCallback(String adId, AdStatusCallback callback) throws RemoteException {
        final RemoteCallbackList<AdStatusCallback> list = new RemoteCallbackList<>();
        list.register(callback);
        callbacks.put(adId, list);
    }

    @Override
    public void dispatchEvent(String adId, String adEvent, Bundle bundle) throws RemoteException {
        handleEvent(adId, adEvent, bundle);
    }

    private void deliverPayload(AdStatusCallback callback, Bundle bundle) throws RemoteException {
        // Missing keys read as false, 0 or null from the Bundle, and the two strings are passed on
        // as empty text instead of null. A null bundle throws here, and handleEvent logs it.
        boolean isImpressed = bundle.getBoolean(TextDecoder.decode(new byte[]{}, 89));
        int impressPayload = bundle.getInt(TextDecoder.decode(new byte[]{}, 244));
        String unionType = bundle.getString(TextDecoder.decode(new byte[]{}, 63));
        int sdkExtra = bundle.getInt(TextDecoder.decode(new byte[]{}, 254));
        String creativeId = bundle.getString(TextDecoder.decode(new byte[]{}, 7));
        callback.onPayload(isImpressed, impressPayload, unionType != null ? unionType : "", sdkExtra, creativeId != null ? creativeId : "");
    }

    private void deliverCallback(AdStatusCallback callback, Bundle bundle) throws RemoteException {
        boolean result = bundle.getBoolean(TextDecoder.decode(new byte[]{}, 35));
        int stubId = bundle.getInt(TextDecoder.decode(new byte[]{}, 231));
        // The same stub id is passed to onResult and, together with the incoming bundle, to
        // AdUtils.copyBundle.
        callback.onResult(result, stubId, AdUtils.copyBundle(stubId, bundle));
    }
}
