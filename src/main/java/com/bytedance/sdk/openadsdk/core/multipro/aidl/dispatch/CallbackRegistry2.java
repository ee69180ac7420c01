/*
 * Keeps one shared registry that maps a string key to a RemoteCallbackList of RemoteCallback
 * binders, so callers can add callbacks under a key, drop a key's callbacks, and send an event to
 * every callback under a key. register adds to the key's list and creates the list if it is
 * missing. unregister removes the whole list and releases each callback before killing it.
 * dispatch goes through a synchronized helper that picks which callback method to call by
 * comparing `from` against decoded constant strings. The static map is shared by all callers, and
 * each broadcast must be bracketed by beginBroadcast and finishBroadcast.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.dispatch;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.text.crypto.codec.strings.StringDecoder;
import com.strings.codec.text.TextDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.RemoteCallback;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.client.CallbackStub;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册以及分发从客户端设置过来的回调
 */
public class CallbackRegistry2 extends BaseRemoteService{
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile CallbackRegistry2 instance;
    /**
     * Wrapping with Collections.synchronizedMap makes single get, put and remove calls atomic, but
     * a get followed by a put, as in register, is two separate steps.
     */
    private static Map<String, RemoteCallbackList<RemoteCallback>> callbacks = Collections.synchronizedMap(new HashMap<>());

    /**
     * The first null check skips the class lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static CallbackRegistry2 getInstance() {
        if(instance==null) {
            synchronized (CallbackRegistry2.class) {
                if(instance==null) {
                    instance = new CallbackRegistry2();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(String processSeq, RemoteCallback callback) throws RemoteException {
        RemoteCallbackList<RemoteCallback> callbackList = callbacks.get(processSeq);
        if (callbackList == null) {
            callbackList = new RemoteCallbackList<>();
        }
        callbackList.register(callback);
        // Stores a newly created list; when the list already existed this puts the same object
        // back.
        callbacks.put(processSeq, callbackList);
        LogUtils.log(TextDecoder.decode(new byte[]{}, 192),
                TextDecoder.decode(new byte[]{}, 99).concat(String.valueOf(processSeq)));
        LogUtils.log(TextDecoder.decode(new byte[]{}, 153), new StringBuilder(TextDecoder.decode(new byte[]{}, 80)).append(callbacks.size()).toString());
    }

    @Override
    public void unregister(String key, RemoteCallback cb) throws RemoteException {
        if (callbacks == null) {
            LogUtils.log(TextDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 221).concat(String.valueOf(key)));
            return;
        }
        // Removing by key drops every callback registered under that key in one step, not only the
        // one passed in.
        RemoteCallbackList<RemoteCallback> callbackList = callbacks.remove(key);
        if (callbackList == null) {
            LogUtils.log(TextDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 217).concat(String.valueOf(key)));
            return;
        }
        // Each callback is released first, then the list is killed.
        killCallbacks(callbackList);
        LogUtils.log(TextDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 3).concat(String.valueOf(key)));
        LogUtils.log(TextDecoder.decode(new byte[]{}, 96), new StringBuilder(TextDecoder.decode(new byte[]{}, 182)).append(callbacks.size()).toString());
    }

    @Override
    public void dispatch(String processSeq, String from, long method_code, long params, String ext, String tag) throws RemoteException {
        // Routing through the synchronized helper makes dispatches on this singleton run one at a
        // time.
        dispatchToCallbacks(processSeq, from, method_code, params, ext, tag);
    }

    /**
     * Casts each callback to CallbackStub and releases it, then calls kill, which unregisters
     * everything left in the list; a null list does nothing.
     */
    private void killCallbacks(RemoteCallbackList<RemoteCallback> callbacks) {
        if (callbacks != null) {
            try {
                // The count is a snapshot; finishBroadcast must follow before this list can start
                // another broadcast.
                int n = callbacks.beginBroadcast();

                for (int i = 0; i < n; ++i) {
                    try {
                        RemoteCallback cb = callbacks.getBroadcastItem(i);
                        if (cb != null) {
                            ((CallbackStub) cb).release();
                        }
                    } catch (Throwable th) {
                        // Catching per item lets one failing callback be logged without stopping
                        // the release of the rest.
                        LogUtils.error(TextDecoder.decode(new byte[]{}, 254),
                                StringDecoder.decode(new byte[]{}, 170), th);
                    }
                }

                callbacks.finishBroadcast();
                callbacks.kill();
            } catch (Throwable ex) {
                LogUtils.error(TextDecoder.decode(new byte[]{}, 164),
                        TextDecoder.decode(new byte[]{}, 47), ex);
            }
        }
    }

    /**
     * Synchronizing on the singleton keeps two dispatches from broadcasting on the same list at
     * once, which RemoteCallbackList does not allow.
     */
    private synchronized void dispatchToCallbacks(String processSeq, String from, long method_code, long params, String ext, String tag) {
        try {
            if (callbacks == null) {
                return;
            }
            // When `from` matches this first constant, the key's list is removed and killed
            // instead of broadcast to; killCallbacks accepts the null returned when nothing is
            // registered.
            if (TextDecoder.decode(new byte[]{}, 6).equals(from)) {
                killCallbacks(callbacks.remove(processSeq));
                LogUtils.log(TextDecoder.decode(new byte[]{}, 144),
                        TextDecoder.decode(new byte[]{}, 31).concat(String.valueOf(processSeq)));
                LogUtils.log(TextDecoder.decode(new byte[]{}, 209),
                        new StringBuilder(TextDecoder.decode(new byte[]{}, 228)).append(callbacks.size()).toString());
                return;
            }
            RemoteCallbackList<RemoteCallback> callbackList = callbacks.get(processSeq);
            // With nothing registered under the key, the event is dropped without logging.
            if (callbackList == null) {
                return;
            }
            int n = callbackList.beginBroadcast();

            for (int i = 0; i < n; ++i) {
                try {
                    RemoteCallback cb = callbackList.getBroadcastItem(i);
                    if (cb == null) {
                        continue;
                    }
                    // The constants are checked in a fixed order and the first match chooses the
                    // method; if none match, that callback gets no call.
                    if (StringDecoder.decode(new byte[]{}, 154).equals(from)) {
                        cb.onReset();
                        continue;
                    }
                    if (TextDecoder.decode(new byte[]{}, 214).equals(from)) {
                        cb.onProgress(method_code, params, ext, tag);
                        continue;
                    }
                    if (StringDecoder.decode(new byte[]{56, 90, 47, 90, 117, 56, 83, 85, 54, 105, 53, 118, 90, 119, 88, 57, 119, 80, 110, 43, 68, 81, 61, 61, 10}, 239).equals(from)) {
                        cb.onSuspend(method_code, params, ext, tag);
                        continue;
                    }
                    if (TextDecoder.decode(new byte[]{111, 1, 71, 37, 90, 10, 116, -80, -15, -7, -115, 117, 84, 114, 117, -122}, 168).equals(from)) {
                        cb.onFailure(method_code, params, ext, tag);
                        continue;
                    }
                    if (TextDecoder.decode(new byte[]{-75, -37, -99, -1, -128, -48, -82, 106, 43, 35, 87, -89, -127, -94, -77, 76, -87, 85}, 85).equals(from)) {
                        // onComplete receives no params value, and onFinish receives only ext and
                        // tag.
                        cb.onComplete(method_code, ext, tag);
                    } else if (StringDecoder.decode(new byte[]{}, 161).equals(from)) {
                        cb.onFinish(ext, tag);
                    }
                } catch (Throwable e) {
                    // A throwing callback is logged together with `from`, and the loop moves on to
                    // the next one.
                    LogUtils.error(TextDecoder.decode(new byte[]{}, 193),
                            new StringBuilder(TextDecoder.decode(new byte[]{}, 138)).append(from).append(TextDecoder.decode(new byte[]{}, 251)).toString(), e);
                }
            }
            // Ends the broadcast begun above so a later dispatch on the same list can begin its
            // own.
            callbackList.finishBroadcast();
        } catch (Throwable e) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 168),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 107)).append(from).append(StringDecoder.decode(new byte[]{}, 80)).toString(), e);
        }
    }
}
