/*
 * Fans Application and Activity lifecycle events out to the optional services held in
 * ServiceLocator, skipping each one whose field is null and calling them in a fixed order.
 * attachApplication and onApplicationCreate each do their work only once, guarded by their own
 * static flags. onApplicationCreate also loads a list of activity names to exclude from an asset
 * and registers callbacks that route created, resumed, paused and destroyed events through the
 * dispatch methods. Those activity dispatches are dropped until init has stored the FeeInfo and
 * set sdkStarted, except that an activity resumed earlier is held and replayed at the end of init.
 * When a LifecycleDelegate exists, fallbackInit is reached through its finish callback; otherwise
 * init calls it directly.
 */
package app.stats;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.strings.codec.util.StringDecoder;
import com.talmetec.bridge.EventTracker;

import app.sdk.core.common.locator.ModuleBootstrap;
import app.sdk.core.common.locator.ServiceLocator;
import app.ads.callback.ActivityLifecycleAdapter;
import app.ads.callback.ActivityTracker;
import app.ads.callback.AnalyticsBridge;
import app.ads.callback.LifecycleDelegate;
import app.ads.callback.LifecycleHook;
import app.ads.callback.LifecycleListener;
import app.ads.callback.LifecycleObserver2;
import app.ads.callback.ResultLifecycle;
import app.ads.listener.BackListener;
import app.logging.printer.LogManager;
import app.util2.AppLog2;
import app.util2.FileUtils;
import app.util2.ProcessNames;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and cannot be instantiated, so every caller shares the same flags,
 * config and exclusion list.
 */
public final class Registry {
    /**
     * Set true on the first onApplicationCreate call, so later calls return at once without
     * re-registering lifecycle callbacks.
     */
    private static boolean logTag;
    /**
     * Set true on the first attachApplication call; later calls do nothing.
     */
    private static boolean attached;
    /**
     * The FeeInfo passed to init. It is null until then; getConfig returns it and fallbackInit
     * reads its ads flag.
     */
    private static FeeInfo config;
    /**
     * Name fragments read from an asset by loadExcludedNames. While this is null,
     * isAllowedActivity accepts every activity.
     */
    private static JSONArray excludedNames;
    /**
     * The latest activity resumed before init. Each early resume overwrites it, so only one
     * activity is ever replayed.
     */
    private static Activity pendingActivity;
    /**
     * Set once by init. Created, resumed, paused and destroyed dispatches check it before doing
     * anything.
     */
    private static boolean sdkStarted;

    private Registry() {}

    /**
     * Calls the detach hook of each present service (onDestroyAd for the adapter).
     * attachApplication runs this before its own attach calls, so each service sees detach and
     * then attach.
     */
    private static void detachServices() {
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.detachApplication();
        }
        LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
        if (observer != null) {
            observer.detachApplication();
        }
        AnalyticsBridge bridge = ServiceLocator.analyticsBridge;
        if (bridge != null) {
            bridge.detachApplication();
        }
        ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
        if (resultLifecycle != null) {
            resultLifecycle.detachApplication();
        }
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.onDestroyAd();
        }
        ActivityTracker tracker = ServiceLocator.activityTracker;
        if (tracker != null) {
            tracker.detachApplication();
        }
        LifecycleListener listener = ServiceLocator.lifecycleListener;
        if (listener != null) {
            listener.detachApplication();
        }
    }

    /**
     * Has no body, and the registered callbacks do not route started events here, so calling it
     * has no effect.
     */
    public static void dispatchActivityStarted(Activity activity) {
    }

    // Returns false when the activity name matches an entry of the excluded list.
    private static boolean isAllowedActivity(String activityName) {
        // Lowercased only inside the loop, so the final log shows the raw name when the loop never
        // runs.
        String lowerName = activityName;
        StringBuilder entryMessage = new StringBuilder();
        entryMessage.append(StringDecoder.decode(new byte[0], 193));
        entryMessage.append(activityName);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[0], 218), entryMessage.toString());
        // A null or empty name, or a missing list, skips the loop and falls through to return
        // true.
        if (!TextUtils.isEmpty(activityName) && excludedNames != null) {
            for (int i = 0; i < excludedNames.length(); i++) {
                try {
                    // Matching ignores case and runs both ways. For example, the name
                    // "ui.SplashActivity" becomes "ui.splashactivity", which contains the entry
                    // "splash", so the activity is excluded; a short name that sits inside a
                    // longer entry also matches.
                    lowerName = lowerName.toLowerCase();
                    String excluded = excludedNames.getString(i).toLowerCase();
                    // Without this skip, an empty entry would match every name, because any string
                    // contains the empty string.
                    if (TextUtils.isEmpty(excluded)) {
                        continue;
                    }
                    if (!lowerName.contains(excluded) && !excluded.contains(lowerName)) {
                        continue;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }
                // Reached only when the current entry matched the name in one direction or the
                // other.
                String tag = StringDecoder.decode(new byte[0], 135);
                StringBuilder excludedMessage = new StringBuilder();
                excludedMessage.append(app.text.crypto.StringDecoder.decode(new byte[0], 28));
                excludedMessage.append(lowerName);
                AppLog2.logDebugMessage(tag, excludedMessage.toString());
                return false;
            }
        }
        StringBuilder allowedMessage = new StringBuilder();
        allowedMessage.append(StringDecoder.decode(new byte[0], 155));
        allowedMessage.append(lowerName);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[0], 67), allowedMessage.toString());
        return true;
    }

    /**
     * Before init nothing is delivered. Afterwards, SdkManager and then all seven services receive
     * the resume, in the same order as the created dispatch.
     */
    public static void dispatchActivityResumed(Activity activity) {
        if (!sdkStarted) {
            // Remembered until init() runs
            pendingActivity = activity;
            return;
        }
        if (!sdkStarted) return;
        if (activity == null) return;
        // The exclusion check uses the class name relative to the package that getLocalClassName
        // returns.
        if (!Registry.isAllowedActivity(activity.getLocalClassName())) return;
        // SdkManager is told first, ahead of every ServiceLocator service.
        SdkManager.sharedInstance().activityOnResume(activity);
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.onActivityResumed(activity);
        }
        LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
        if (observer != null) {
            observer.onActivityResumed(activity);
        }
        AnalyticsBridge bridge = ServiceLocator.analyticsBridge;
        if (bridge != null) {
            bridge.onActivityResumed(activity);
        }
        ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
        if (resultLifecycle != null) {
            resultLifecycle.onActivityResumed(activity);
        }
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.onActivityResumed(activity);
        }
        ActivityTracker tracker = ServiceLocator.activityTracker;
        if (tracker != null) {
            tracker.onActivityResumed(activity);
        }
        LifecycleListener listener = ServiceLocator.lifecycleListener;
        if (listener == null) return;
        listener.onActivityResumed(activity);
    }

    /**
     * Has no body; the registered onActivityCreated callback calls dispatchActivityCreated
     * instead.
     */
    public static void dispatchActivityCreatedNoop(Activity activity) {
    }

    /**
     * Only the hook and the observer receive destroy events; SdkManager and the other services are
     * not told.
     */
    public static void dispatchActivityDestroyed(Activity activity) {
        if (!sdkStarted) return;
        if (activity == null) return;
        if (!Registry.isAllowedActivity(activity.getLocalClassName())) return;
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.onActivityDestroyed(activity);
        }
        LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
        if (observer == null) return;
        observer.onActivityDestroyed(activity);
    }

    /**
     * Mirrors dispatchActivityResumed in its guards and order, but keeps nothing from before init:
     * pauses before init are dropped.
     */
    public static void dispatchActivityPaused(Activity activity) {
        if (!sdkStarted) return;
        if (activity == null) return;
        if (!Registry.isAllowedActivity(activity.getLocalClassName())) return;
        SdkManager.sharedInstance().activityOnPause(activity);
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.onActivityPaused(activity);
        }
        LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
        if (observer != null) {
            observer.onActivityPaused(activity);
        }
        AnalyticsBridge bridge = ServiceLocator.analyticsBridge;
        if (bridge != null) {
            bridge.onActivityPaused(activity);
        }
        ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
        if (resultLifecycle != null) {
            resultLifecycle.onActivityPaused(activity);
        }
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.onActivityPaused(activity);
        }
        ActivityTracker tracker = ServiceLocator.activityTracker;
        if (tracker != null) {
            tracker.onActivityPaused(activity);
        }
        LifecycleListener listener = ServiceLocator.lifecycleListener;
        if (listener == null) return;
        listener.onActivityPaused(activity);
    }

    /**
     * No sdkStarted or exclusion check here. Results go to the adapter and the result lifecycle
     * whenever they exist.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
        ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
        if (resultLifecycle == null) return;
        resultLifecycle.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Runs once per process. It notifies SdkManager and the services, loads the exclusion list,
     * then registers the activity callbacks.
     */
    public static void onApplicationCreate(Application application) {
        if (logTag) return;
        StringBuilder message = new StringBuilder();
        // The flag is set before any service is called, so a second call returns at once.
        logTag = true;
        message.append(StringDecoder.decode(new byte[0], 155));
        message.append(application);
        AppLog2.logDebugText(StringDecoder.decode(new byte[0], 35), message.toString());
        SdkManager.sharedInstance().applicationOnCreate(application);
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.onApplicationCreate(application);
        }
        LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
        if (observer != null) {
            observer.onApplicationCreate(application);
        }
        AnalyticsBridge bridge = ServiceLocator.analyticsBridge;
        if (bridge != null) {
            bridge.onApplicationCreate(application);
        }
        // Only the main process moves the stats level to 1; attachApplication sets 0 earlier in
        // that process.
        if (ProcessNames.isMainProcess(application)) {
            StatsReporter.updateLevel(1);
        }
        ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
        if (resultLifecycle != null) {
            resultLifecycle.onApplicationCreate(application);
        }
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.onApplicationCreated(application);
        }
        LifecycleListener listener = ServiceLocator.lifecycleListener;
        if (listener != null) {
            listener.onApplicationCreate(application);
        }
        LifecycleDelegate delegate = ServiceLocator.lifecycleDelegate;
        if (delegate != null) {
            delegate.onApplicationCreate(application);
        }
        // The list is loaded before the callbacks are registered, so the first routed event is
        // already filtered by it.
        Registry.loadExcludedNames(application);
        // Only created, destroyed, paused and resumed events are forwarded; saved state, started
        // and stopped have empty bodies.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks(){

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                Registry.dispatchActivityCreated(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Registry.dispatchActivityDestroyed(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                Registry.dispatchActivityPaused(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Registry.dispatchActivityResumed(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Reached through the finish callback that init gives the LifecycleDelegate. It leads to the
     * same fallbackInit as the no-delegate path.
     */
    public static void onFinishInit(Context context) {
        Registry.fallbackInit(context);
    }

    /**
     * Like results, new intents skip the sdkStarted and exclusion checks and reach only the
     * adapter.
     */
    public static void dispatchNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter == null) return;
        adapter.onNewIntent(activity, intent);
    }

    public static void attachApplication(Application application, Context context) {
        if (attached) return;
        attached = true;
        // MultiDex.install must run in attachBaseContext before classes in secondary dex files are
        // used, so it comes before any SDK call.
        MultiDex.install(context);
        SdkManager.sharedInstance().applicationAttachBaseContext(application, context);
        // The bootstrap module is attached before detachServices and the per-service attach calls.
        ModuleBootstrap.loaded.attachApplication(application);
        Registry.detachServices();
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.attachApplication(application, context);
        }
        LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
        if (observer != null) {
            observer.attachApplication(application, context);
        }
        AnalyticsBridge bridge = ServiceLocator.analyticsBridge;
        if (bridge != null) {
            bridge.attachApplication(application, context);
        }
        // The result lifecycle is attached, and the stats level set to 0, only in the main
        // process.
        if (ProcessNames.isMainProcess(application)) {
            ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
            if (resultLifecycle != null) {
                resultLifecycle.attachApplication(application, context);
            }
            StatsReporter.updateLevel(0);
        }
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.initApplication(application, context);
        }
        LifecycleListener listener = ServiceLocator.lifecycleListener;
        if (listener == null) return;
        listener.attachApplication(application, context);
    }

    /**
     * Returns null until init has run.
     */
    public static FeeInfo getConfig() {
        return config;
    }

    /**
     * Runs once. It stores the config, sets up logging, starts SdkManager and each service, then
     * replays any activity that resumed before this call.
     */
    public static void init(Context context, @NonNull FeeInfo feeInfo) {
        if (sdkStarted) return;
        config = feeInfo;
        // sdkStarted is set before the replay at the end, so the replayed resume passes the guard
        // in dispatchActivityResumed instead of being stored again.
        sdkStarted = true;
        if (feeInfo != null) {
            LogManager.getInstance().setLogcatEnabled(feeInfo.isLoggingEnabled());
        }
        SdkManager.sharedInstance().setLoggingEnabled(feeInfo.isLoggingEnabled());
        // SdkManager receives the held activity before its own init runs.
        if (pendingActivity != null) {
            SdkManager.sharedInstance().setCurrentActivity(pendingActivity);
        }
        SdkManager.sharedInstance().init();
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.init(context);
        }
        // With a delegate, the listener is set before the delegate's init, so its finish event can
        // reach onFinishInit. Without one, fallbackInit runs right away.
        LifecycleDelegate delegate = ServiceLocator.lifecycleDelegate;
        if (delegate != null) {
            delegate.setEventListener(new BackListener(){

                @Override
                public void onFinish() {
                    Registry.onFinishInit(context);
                }
            });
            ServiceLocator.lifecycleDelegate.init(context);
        } else {
            Registry.fallbackInit(context);
        }
        // These services start on both paths, without waiting for the delegate to finish.
        ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
        if (resultLifecycle != null) {
            resultLifecycle.init(context);
        }
        ActivityTracker tracker = ServiceLocator.activityTracker;
        if (tracker != null) {
            tracker.init(context);
        }
        LifecycleListener listener = ServiceLocator.lifecycleListener;
        if (listener != null) {
            listener.init(context);
        }
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.init(context);
        }
        // Replay the activity that resumed before init
        Activity pending = pendingActivity;
        if (pending == null) return;
        // Created is dispatched before resumed so services see the usual order. The field is
        // cleared only after both calls, and later resumes are no longer held because sdkStarted
        // is now true.
        Registry.dispatchActivityCreated(pending);
        Registry.dispatchActivityResumed(pendingActivity);
        pendingActivity = null;
    }

    /**
     * Has no body, and the stopped callback does not call it.
     */
    public static void dispatchActivityStopped(Activity activity) {
    }

    /**
     * Reads an asset as JSON text and stores the array only when the object has the checked key. A
     * parse failure is logged and leaves excludedNames as it was, which is null on the first call.
     */
    private static void loadExcludedNames(Context context) {
        String text = FileUtils.readAssetText(StringDecoder.decode(new byte[0], 6), context);
        try {
            JSONObject object = new JSONObject(text);
            if (!object.has(app.text.crypto.StringDecoder.decode(new byte[0], 103))) return;
            excludedNames = object.getJSONArray(StringDecoder.decode(new byte[0], 9));
            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Marks SdkManager as flagged, runs the tracker check, and starts the analytics bridge when it
     * exists. The observer starts only when a config is present with ads enabled.
     */
    private static void fallbackInit(Context context) {
        SdkManager.sharedInstance().setFlagged(true);
        Registry.checkTracker(context);
        FeeInfo feeInfo = config;
        if (feeInfo != null && feeInfo.isAdsEnabled()) {
            LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
            if (observer != null) {
                observer.init(context);
            }
        }
        AnalyticsBridge bridge = ServiceLocator.analyticsBridge;
        if (bridge == null) return;
        bridge.init(context);
    }

    /**
     * True from the start of init onward; it is never reset.
     */
    public static boolean isStarted() {
        return sdkStarted;
    }

    /**
     * Logs a debug line, then asks EventTracker to check whether it is enabled. The context
     * argument is not passed on.
     */
    private static void checkTracker(Context context) {
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[0], 207), StringDecoder.decode(new byte[0], 126));
        EventTracker.checkEnabled();
    }

    /**
     * Called by the registered onActivityCreated callback and by the replay in init. It notifies
     * SdkManager and then all seven services.
     */
    public static void dispatchActivityCreated(Activity activity) {
        if (!sdkStarted) return;
        if (activity == null) return;
        if (!Registry.isAllowedActivity(activity.getLocalClassName())) return;
        SdkManager.sharedInstance().activityOnCreate(activity);
        LifecycleHook hook = ServiceLocator.lifecycleHook;
        if (hook != null) {
            hook.onActivityCreated(activity);
        }
        LifecycleObserver2 observer = ServiceLocator.lifecycleObserver;
        if (observer != null) {
            observer.onActivityCreated(activity);
        }
        AnalyticsBridge bridge = ServiceLocator.analyticsBridge;
        if (bridge != null) {
            bridge.onActivityCreated(activity);
        }
        ResultLifecycle resultLifecycle = ServiceLocator.resultLifecycle;
        if (resultLifecycle != null) {
            resultLifecycle.onActivityCreated(activity);
        }
        ActivityLifecycleAdapter adapter = ServiceLocator.lifecycleAdapter;
        if (adapter != null) {
            adapter.onActivityCreated(activity);
        }
        ActivityTracker tracker = ServiceLocator.activityTracker;
        if (tracker != null) {
            tracker.onActivityCreated(activity);
        }
        LifecycleListener listener = ServiceLocator.lifecycleListener;
        if (listener == null) return;
        listener.onActivityCreated(activity);
    }

}
