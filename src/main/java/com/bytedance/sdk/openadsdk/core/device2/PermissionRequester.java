/*
 * Runs runtime permission requests and delivers their results to callbacks by string id. In a
 * single process, requestPermissions stores the callback in a synchronized map and then opens the
 * delegate activity. grantPermission or denyPermission later removes the callback and calls it
 * once. In multi-process mode, registration and results go instead through a cross-process
 * interface fetched from a binder pool, on background executors. Failures there are caught:
 * registration errors are logged, and result errors are ignored.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.text.TextUtils;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MultiProcessInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.strings.codec.runtime.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import textcodec.runtime.decode.support.impl.TextDecoder;

public class PermissionRequester {
    /**
     * Created on first use by ensureManager and reused after that.
     */
    private static MultiProcessInfo manager;
    /**
     * Single-process callbacks by id; an entry is removed when the first result arrives.
     */
    private static final Map<String, PermissionCallback> pendingCallbacks;

    public interface PermissionCallback {
        void onDenied(String message);

        void onGranted();
    }

    static {
        pendingCallbacks = Collections.synchronizedMap(new HashMap());
    }

    /**
     * Removing the entry means a second result for the same id finds nothing and does nothing.
     */
    private static PermissionCallback takeCallback(String callbackId) {
        if (TextUtils.isEmpty(callbackId)) {
            return null;
        }
        return pendingCallbacks.remove(callbackId);
    }

    public static MultiProcessInfo getManager() {
        return ensureManager();
    }

    /**
     * Ignores an empty id. In multi-process mode it forwards the id with a null message on a
     * background task. Otherwise it removes the stored callback and calls onGranted.
     */
    public static void grantPermission(final String callbackId) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (ProcessUtils.isMultiProcess()) {
            TaskExecutor.getExecutor().execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 15), 5) {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        PermissionRequester.getManager().onPermissionResult(callbackId, (String) null);
                    } catch (Throwable unused) {
                    }
                }
            });
            return;
        }
        PermissionCallback callContract = takeCallback(callbackId);
        if (callContract == null) {
            return;
        }
        callContract.onGranted();
    }

    /**
     * Mirrors grantPermission, but passes errorMessage on, or calls onDenied with it locally.
     */
    public static void denyPermission(final String callbackId, final String errorMessage) {
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (ProcessUtils.isMultiProcess()) {
            TaskExecutor.getExecutor().execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 195), 5) {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        PermissionRequester.getManager().onPermissionResult(callbackId, errorMessage);
                    } catch (Throwable unused) {
                    }
                }
            });
            return;
        }
        PermissionCallback callContract = takeCallback(callbackId);
        if (callContract == null) {
            return;
        }
        callContract.onDenied(errorMessage);
    }

    /**
     * An empty id, or null or empty permissions, returns before anything is stored. A null
     * callback is not stored, but the activity is still asked to request.
     */
    public static void requestPermissions(String callbackId, String[] permissions, PermissionCallback callback) {
        if (TextUtils.isEmpty(callbackId) || permissions == null || permissions.length <= 0) {
            return;
        }
        // The callback is stored before the activity is launched, so a result that comes back
        // finds it in the local map.
        storeCallback(callbackId, callback);
        TTDelegateActivity.requestPermission(callbackId, permissions);
    }

    /**
     * Asks the binder pool for binder 4. If the result is null, the field stays null and the
     * lookup is repeated on the next call.
     */
    private static MultiProcessInfo ensureManager() {
        if (manager == null) {
            manager = MultiProcessInfo.Stub.asInterface(com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool.getInstance(AppContext.getContext()).queryBinder(4));
        }
        return manager;
    }

    private static void storeCallback(final String callbackId, final PermissionCallback callback) {
        if (TextUtils.isEmpty(callbackId) || callback == null) {
            return;
        }
        if (ProcessUtils.isMultiProcess()) {
            // Registration happens later on an executor, wrapping the callback in a binder object.
            // If it throws, the error is logged and no callback is registered for that id.
            TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 203)) {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        Logger2.log(StringDecoder.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 168));
                        PermissionRequester.getManager().registerPermissionCallback(callbackId, new com.bytedance.sdk.openadsdk.core.multipro.aidl.client.PermissionCallbackBinder(callback));
                    } catch (Throwable th) {
                        Logger2.logThrowable(th);
                        Logger2.log(StringDecoder.decode(new byte[]{}, 178), th.toString());
                    }
                }
            }, 5);
        } else {
            // Putting the same id again replaces the earlier callback.
            pendingCallbacks.put(callbackId, callback);
        }
    }
}
