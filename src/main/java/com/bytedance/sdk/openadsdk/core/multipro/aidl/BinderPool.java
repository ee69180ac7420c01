package com.bytedance.sdk.openadsdk.core.multipro.aidl;

import android.content.Context;
import android.os.IBinder;

/**
 * The binders of the SDK's services in its other process, by code (3 clicks, 4 permissions, 5 rewards). This app
 * runs the SDK in one process and binds no such service, so no code has a binder: callers only ask when
 * {@code ProcessUtils.isMultiProcess()}.
 */
public class BinderPool {
    private static final BinderPool INSTANCE = new BinderPool();

    public static com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool getInstance(Context p0) {
        return INSTANCE;
    }

    public IBinder queryBinder(int p0) {
        return null;
    }
}
