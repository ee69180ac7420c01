/*
 * ModuleBootstrap.attachApplication fills these fields by reflection. For each public static field
 * that is still null, it takes the implementation with component id 0 that a loaded table lists
 * for the field's declared type. A value set here before that call is kept.
 */
package app.sdk.core.common.locator;

import analytics.api.PlatformChannel;
import app.ads.callback.ActionHandler;
import app.ads.callback.ActivityLifecycleAdapter;
import app.ads.callback.ActivityTracker;
import app.ads.callback.AdProvider;
import app.ads.callback.AdSdk;
import app.ads.callback.AnalyticsBridge;
import app.ads.callback.LifecycleDelegate;
import app.ads.callback.LifecycleHook;
import app.ads.callback.LifecycleListener;
import app.ads.callback.LifecycleObserver2;
import app.ads.callback.ResultLifecycle;
import app.ads.callback.SdkBridge;
import app.ads.callback.ServiceHook;
import app.ads.callback.ViewLoader;

/**
 * The optional services that plug-ins hand to the app: each stays null until one is set, and every
 * caller checks for that.
 */
public final class ServiceLocator {
    /**
     * Fields of one type, such as analytics and analyticsBridge, adProvider and AdScreenInfo, or
     * bridge and sdkBridge, all receive the same implementation from that lookup.
     */
    public static AnalyticsBridge analytics;
    public static AnalyticsBridge analyticsBridge;
    public static PlatformChannel values;
    public static AdProvider adProvider;
    public static AdProvider AdScreenInfo;
    public static SdkBridge bridge;
    public static SdkBridge sdkBridge;
    public static ServiceHook serviceHook;
    public static ViewLoader adService;
    public static AdSdk adSdk;
    public static ActionHandler actionHandler;
    public static LifecycleHook lifecycleHook;
    public static LifecycleObserver2 lifecycleObserver;
    public static ResultLifecycle resultLifecycle;
    public static ActivityLifecycleAdapter lifecycleAdapter;
    public static ActivityTracker activityTracker;
    public static LifecycleListener lifecycleListener;
    public static LifecycleDelegate lifecycleDelegate;
    public static EventReporter reporter;

    private ServiceLocator() {
    }
}
