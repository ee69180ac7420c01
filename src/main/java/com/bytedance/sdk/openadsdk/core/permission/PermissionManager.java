/*
 * Singleton that runs runtime permission requests and reports a result for each permission to a
 * PermissionCallback. At construction it records every permission the app's manifest requests.
 * requestPermissions then answers undeclared or already usable permissions at once through the
 * callback and sends only the rest to the system dialog. The host activity must forward
 * onRequestPermissionsResult here; that method tightens the results with app-op checks and hands
 * them to the registered callbacks. Callbacks sit in a strong list and a weak list, and the
 * request, result and removal methods synchronize on the instance.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class PermissionManager {
    private static final String EMPTY = "";
    /**
     * Holds the permissions the manifest declares, not ones the user granted; a name missing from
     * it is reported as NOT_DECLARED.
     */
    private final CopyOnWriteArraySet<String> grantedPermissions = new CopyOnWriteArraySet<>();
    private volatile static PermissionManager instance = null;
    /**
     * The strong list keeps a callback alive from request until dispatch or removal; the weak list
     * is the one iterated to deliver results.
     */
    private final List<PermissionCallback> callbacks = new ArrayList(1);
    private final List<WeakReference<PermissionCallback>> weakCallbacks = new ArrayList(1);

    private void init() {
        loadRequestedPermissions();
    }

    private void loadRequestedPermissions() {
        String[] strArr;
        Context context = AppContext.getContext();
        // Without an application context the set stays empty, so every later request reports
        // NOT_DECLARED for each permission.
        if (context == null) {
            return;
        }
        // Any failure, such as the package not being found, is ignored and leaves the set empty or
        // partly filled.
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            if (packageManager != null) {
                // Flag 4096 is PackageManager.GET_PERMISSIONS, which is needed for
                // requestedPermissions to be filled in.
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 4096);
                if (packageInfo != null && (strArr = packageInfo.requestedPermissions) != null && strArr.length != 0) {
                    for (int i = 0; i < strArr.length; i++) {
                        if (!TextUtils.isEmpty(strArr[i])) {
                            this.grantedPermissions.add(strArr[i]);
                        }
                    }
                }
            }
        } catch (Throwable unused) {
        }
    }

    private PermissionManager() {
        init();
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the second
     * check inside the lock stops two threads from each creating one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null context gives false. Without the primary class only the platform grant is checked;
     * with it, app ops must also allow the permission.
     */
    public boolean checkPermission(Context context, String str) {
        if (context == null) {
            return false;
        }
        if (!DeviceInfo.hasPrimaryClass()) {
            return PermissionCompat.checkSelfPermission(context, str) == 0;
        }
        return AppOpsPermissionChecker.hasPermission(context, str) && PermissionCompat.checkSelfPermission(context, str) == 0;
    }

    /**
     * Same logic as checkPermission; collectNotGranted uses this one to decide what goes to the
     * dialog.
     */
    public boolean isGranted(Context context, String str) {
        if (context == null) {
            return false;
        }
        if (!DeviceInfo.hasPrimaryClass()) {
            return PermissionCompat.checkSelfPermission(context, str) == 0;
        }
        return AppOpsPermissionChecker.hasPermission(context, str) && PermissionCompat.checkSelfPermission(context, str) == 0;
    }

    private void notifyPermissionResults(Activity activity, String[] strArr, PermissionCallback permissionCallback) {
        // Used below API 23, where no dialog exists: each permission is classified at once as not
        // declared, denied or granted. A true return from onResult stops the loop early, and a
        // throwing callback is logged before moving on to the next permission.
        for (String str : strArr) {
            if (permissionCallback != null) {
                try {
                    if (!this.grantedPermissions.contains(str)) {
                        if (permissionCallback.onResult(str, PermissionResult.NOT_DECLARED)) {
                            break;
                        }
                    } else if (PermissionCompat.checkSelfPermission(activity, str) != 0) {
                        if (permissionCallback.onResult(str, PermissionResult.DENIED)) {
                            break;
                        }
                    } else if (permissionCallback.onResult(str, PermissionResult.GRANTED)) {
                        break;
                    }
                } catch (Throwable th) {
                    Logger.error(th);
                }
            }
        }
        // Runs even after an early stop, so this request's callback is dropped from both lists.
        removeCallback(permissionCallback);
    }

    public synchronized void requestPermissions(Activity activity, String[] strArr, PermissionCallback permissionCallback) {
        if (activity == null) {
            return;
        }
        try {
            // Registering first fires onPermissionsRequested and keeps the callback reachable when
            // the dialog result arrives.
            addCallback(strArr, permissionCallback);
            if (Build.VERSION.SDK_INT < 23) {
                notifyPermissionResults(activity, strArr, permissionCallback);
                return;
            }
            List<String> collectNotGranted = collectNotGranted(activity, strArr, permissionCallback);
            // When every permission was answered directly there is no dialog, so the callback is
            // removed now instead of waiting for a result that will not come.
            if (collectNotGranted.isEmpty()) {
                removeCallback(permissionCallback);
            } else {
                // onRequestPermissionsResult here takes no request code, so each result goes to
                // every registered callback.
                PermissionCompat.requestPermissions(activity, collectNotGranted.toArray(new String[collectNotGranted.size()]), 1);
            }
        } catch (Throwable th) {
            Logger.error(th);
        }
    }

    public synchronized void onRequestPermissionsResult(Activity activity, String[] strArr, int[] iArr) {
        try {
            new ArrayList(3);
            int length = strArr.length;
            for (int i = 0; i < length; i++) {
                String str = strArr[i];
                // A granted result still counts as denied when app ops reject it.
                if ((iArr[i] == -1 || DeviceInfo.hasPrimaryClass() && !AppOpsPermissionChecker.hasPermission(activity, str)) && iArr[i] != -1) {
                    iArr[i] = -1;
                }
            }
            dispatchResults(strArr, iArr, null);
        } catch (Throwable th) {
            Logger.error(th);
        }
    }

    private void dispatchResults(String[] strArr, int[] iArr, String[] strArr2) {
        try {
            int length = strArr.length;
            // Only indexes present in both arrays are delivered; for example, three names and two
            // results deliver two.
            if (iArr.length < length) {
                length = iArr.length;
            }
            Iterator<WeakReference<PermissionCallback>> it = this.weakCallbacks.iterator();
            while (it.hasNext()) {
                PermissionCallback permissionCallback = it.next().get();
                for (int i = 0; i < length; i++) {
                    // A cleared reference, or a callback that returns true for any permission,
                    // removes that entry and ends its loop. Callbacks that return false for every
                    // permission stay registered.
                    if (permissionCallback == null || permissionCallback.onResult(strArr[i], iArr[i])) {
                        it.remove();
                        break;
                    }
                }
            }
            // The strong list is emptied after every dispatch, so the remaining weak entries
            // survive only while something else holds the callback.
            Iterator<PermissionCallback> it2 = this.callbacks.iterator();
            while (it2.hasNext()) {
                it2.next();
                it2.remove();
            }
        } catch (Throwable th) {
            Logger.error(th);
        }
    }

    private synchronized void removeCallback(PermissionCallback permissionCallback) {
        Iterator<WeakReference<PermissionCallback>> it = this.weakCallbacks.iterator();
        while (it.hasNext()) {
            WeakReference<PermissionCallback> next = it.next();
            // Cleared references are pruned in the same pass that removes the given callback.
            if (next.get() == permissionCallback || next.get() == null) {
                it.remove();
            }
        }
        Iterator<PermissionCallback> it2 = this.callbacks.iterator();
        while (it2.hasNext()) {
            if (it2.next() == permissionCallback) {
                it2.remove();
            }
        }
    }

    private synchronized void addCallback(String[] strArr, PermissionCallback permissionCallback) {
        // A null callback is never registered, so results for that request reach only callbacks
        // that are already registered.
        if (permissionCallback == null) {
            return;
        }
        permissionCallback.onPermissionsRequested(strArr);
        this.callbacks.add(permissionCallback);
        this.weakCallbacks.add(new WeakReference<>(permissionCallback));
    }

    private List<String> collectNotGranted(Activity activity, String[] strArr, PermissionCallback permissionCallback) {
        // Undeclared and already usable permissions are answered through the callback at once, and
        // only declared permissions that are not yet usable are returned for the dialog. Unlike
        // notifyPermissionResults, the return value of onResult is ignored here.
        ArrayList arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            if (!this.grantedPermissions.contains(str)) {
                if (permissionCallback != null) {
                    permissionCallback.onResult(str, PermissionResult.NOT_DECLARED);
                }
            } else if (isGranted(activity, str)) {
                if (permissionCallback != null) {
                    permissionCallback.onResult(str, PermissionResult.GRANTED);
                }
            } else {
                arrayList.add(str);
            }
        }
        return arrayList;
    }
}
