/*
 * Forwards the host's application and activity lifecycle calls to the pay manager singleton, one
 * call per event, so the channels and hooks it holds see them. The class keeps no state of its own
 * and looks the manager up again on every call. The two ad members of the interface do nothing
 * here.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.ads.callback.ActivityLifecycleAdapter;
import app.net.callback.RequestCallback;

/**
 * The pay plug-in's lifecycle service (registered by {@code com.veldalor.ConfigModuleRegistry}): the app's
 * application and activity events go to {@link PayManager} and its channels.
 */
public class AppLifecycleImpl implements ActivityLifecycleAdapter {
    /**
     * Looked up on each call instead of being cached, so this service holds no reference to the
     * manager.
     */
    private PayManager payManager() {
        return PayManager.getInstance7();
    }

    @Override
    public void initApplication(Application application, Context context) {
        payManager().applicationAttachBaseContext(application, context);
    }

    @Override
    public void onApplicationCreated(Application application) {
        payManager().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        payManager().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        payManager().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        payManager().activityOnPause(activity);
    }

    /**
     * No ads belong to this service, so there is nothing to release and no listener to keep.
     */
    @Override
    public void onDestroyAd() {
    }

    @Override
    public void setAdEventListener(RequestCallback listener) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        payManager().activityOnStart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        payManager().activityOnActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        payManager().activityOnNewIntent(activity, intent);
    }

    @Override
    public void init(Context context) {
        payManager().init(context);
    }
}
