// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** The Baidu SDK's start settings: the app id (appsid), the WeChat app id, extra parameters. */
public class BDAdConfig {
    /** Told whether the SDK started. */
    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private static volatile String startedAppsid;
    private static volatile Activity resumed;
    private static Application tracked;

    private final Context context;
    private final String appsid;
    private final String wxAppid;
    private final Map<String, String> extras;
    private final BDDialogParams dialogParams;
    private final BDAdInitListener listener;

    private BDAdConfig(Builder b, Context context) {
        this.context = context;
        this.appsid = b.appsid;
        this.wxAppid = b.wxAppid;
        this.extras = new HashMap<>(b.extras);
        this.dialogParams = b.dialogParams;
        this.listener = b.listener;
    }

    /** Starts the SDK with these settings: it fails without an app id. */
    public void init() {
        boolean ok = context != null && appsid != null && !appsid.isEmpty();
        if (ok) {
            startedAppsid = appsid;
            trackActivities(context);
        }
        if (listener != null) {
            if (ok) {
                listener.success();
            } else {
                listener.fail();
            }
        }
    }

    /** The SDK shows its full-screen ads over the app's resumed activity. */
    private static synchronized void trackActivities(Context context) {
        if (!(context.getApplicationContext() instanceof Application) || context.getApplicationContext() == tracked) {
            return;
        }
        tracked = (Application) context.getApplicationContext();
        resumed = null;
        tracked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static Activity resumedActivity() {
        return resumed;
    }

    /** The app id the SDK was started with, or null. */
    static String startedAppsid() {
        return startedAppsid;
    }

    public static final class Builder {
        private String appsid;
        private String wxAppid;
        private final Map<String, String> extras = new HashMap<>();
        private BDDialogParams dialogParams;
        private BDAdInitListener listener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            dialogParams = params;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
