/*
 * Keeps a list of AdEventListener callbacks per ad placement id in a static synchronized map and
 * relays string event tags to them across processes. registerListener replaces any list for the id
 * with a fresh one holding only the new callback. broadcastEvent calls dispatch, which under the
 * instance lock looks up the list, removing it from the map for one particular tag, walks it
 * between beginBroadcast and finishBroadcast calling the method that matches the tag, and kills
 * the list afterwards for another particular tag. A failure from one listener is logged and the
 * loop moves on; any other failure is logged and swallowed.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.dispatch;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdEventListener;
import com.stringguard.runtime.text.TextDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encodedtext.support.strings.decoding.impl.StringDecoder;

/**
 * 回调注册者，负责调用
 */
public class CallbackRegistry extends BaseRemoteService {

    /**
     * Static, so every instance shares it; the synchronized wrapper makes each single get, put and
     * remove atomic.
     */
    private static Map<String, RemoteCallbackList<AdEventListener>> callbacks = Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<AdEventListener>>());

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile CallbackRegistry instance;

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    // Replaces any listeners registered under the same id
    @Override
    public synchronized void registerListener(String adPlacementCodeId, AdEventListener callback) throws RemoteException {
        // A new list every time, so only the newest callback for an id receives events; the
        // previous list is no longer reachable through the map.
        RemoteCallbackList<AdEventListener> listenersInternal = new RemoteCallbackList<AdEventListener>();
        listenersInternal.register(callback);
        callbacks.put(adPlacementCodeId, listenersInternal);
    }

    @Override
    public void broadcastEvent(final String adPlacementCodeId, final String eventTag) throws RemoteException {
        // Dispatch runs synchronously on the calling thread, so this returns only after every
        // listener has been called.
        dispatch(adPlacementCodeId, eventTag);
    }

    // Calls the listener method that matches the event tag on every registered listener
    private synchronized void dispatch(String adPlacementCodeId, String eventTag) {
        // Stays null when the id was never registered or was already removed, and then nothing is
        // dispatched.
        RemoteCallbackList<AdEventListener> listenerList = null;
        try {
            if (callbacks != null) {
                // For this one tag the entry is removed, making it the last delivery for the id;
                // later events for that id find nothing until registerListener runs again. Every
                // other tag leaves the entry in place.
                if (TextDecoder.decode(new byte[]{}, 216).equals(eventTag)) {
                    listenerList = callbacks.remove(adPlacementCodeId);
                } else {
                    listenerList = callbacks.get(adPlacementCodeId);
                }
            }
            if (listenerList != null) {
                // beginBroadcast returns how many callbacks are live and must be paired with
                // finishBroadcast; the synchronized dispatch keeps two broadcasts from this class
                // from overlapping on one list.
                final int count = listenerList.beginBroadcast();

                for (int i = 0; i < count; ++i) {
                    try {
                        AdEventListener listener = listenerList.getBroadcastItem(i);
                        if (listener != null) {
                            // Tags are compared in a fixed order and at most one method is called;
                            // a tag that matches none calls nothing, though the loop still visits
                            // every listener.
                            if (TextDecoder.decode(new byte[]{}, 194).equals(eventTag)) {
                                listener.onAdShow();
                            } else if (StringDecoder.decode(new byte[]{}, 3).equals(eventTag)) {
                                listener.onAdVideoBarClick();
                            } else if (TextDecoder.decode(new byte[]{}, 56).equals(eventTag)) {
                                listener.onAdClose();
                            } else if (TextDecoder.decode(new byte[]{}, 190).equals(eventTag)) {
                                listener.onVideoComplete();
                            } else if (StringDecoder.decode(new byte[]{}, 9).equals(eventTag)) {
                                listener.onSkippedVideo();
                            } else if (TextDecoder.decode(new byte[]{}, 77).equals(eventTag)) {
                                listener.onVideoError();
                            }
                        }
                    } catch (Throwable e) {
                        // Per-listener catch: a dead or throwing remote listener is logged with
                        // the event tag and delivery continues to the rest of the list.
                        String tag = TextDecoder.decode(new byte[]{}, 61);
                        StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 199)).append(eventTag);
                        byte[] encoded = new byte[29];
                        encoded[0] = 111;
                        encoded[1] = 78;
                        encoded[2] = 83;
                        encoded[3] = 43;
                        encoded[4] = 119;
                        encoded[5] = 97;
                        encoded[6] = 98;
                        encoded[7] = 118;
                        encoded[8] = 106;
                        encoded[9] = 103;
                        encoded[10] = 86;
                        encoded[11] = 103;
                        encoded[12] = 100;
                        encoded[13] = 67;
                        encoded[14] = 88;
                        encoded[15] = 90;
                        encoded[16] = 52;
                        encoded[17] = 100;
                        encoded[18] = 47;
                        encoded[19] = 85;
                        encoded[20] = 76;
                        encoded[21] = 77;
                        encoded[22] = 74;
                        encoded[23] = 54;
                        encoded[24] = 52;
                        encoded[25] = 103;
                        encoded[26] = 61;
                        encoded[27] = 61;
                        encoded[28] = 10;
                        Logger2.error(tag, builder.append(StringDecoder.decode(encoded, 92)).toString(), e);
                    }

                }

                // Closes the broadcast before the list may be killed below.
                listenerList.finishBroadcast();
                byte[] match = new byte[17];
                match[0] = 99;
                match[1] = 104;
                match[2] = 100;
                match[3] = 50;
                match[4] = 65;
                match[5] = 109;
                match[6] = 107;
                match[7] = 55;
                match[8] = 84;
                match[9] = 76;
                match[10] = 88;
                match[11] = 119;
                match[12] = 55;
                match[13] = 119;
                match[14] = 61;
                match[15] = 61;
                match[16] = 10;
                // For this tag every callback in the list is unregistered; this is checked
                // independently of whether the list was removed from the map above.
                if (StringDecoder.decode(match, 152).equals(eventTag)) {
                    listenerList.kill();
                }
            }
        } catch (Throwable e) {
            // Swallows anything else after logging it with the tag, so no failure from dispatching
            // reaches the remote caller.
            Logger2.error(TextDecoder.decode(new byte[]{}, 236),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 110)).append(eventTag)
                            .append(TextDecoder.decode(new byte[]{}, 146)).toString(), e);
        }
    }
}
