/*
 * Bridges each application and activity lifecycle callback of LifecycleObserver2 to the matching
 * method on the AnalyticsManager singleton, one delegate call per callback. The class holds no
 * state, so each call depends only on what AnalyticsManager.getInstance() returns.
 */
package analytics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.callback.LifecycleObserver2;
import app.analytics.dispatch.AnalyticsManager;

@ServiceImpl
public class LifecycleServiceImpl implements LifecycleObserver2 {
    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void init(Context context) {
        // The context is forwarded unchanged, so when init runs relative to the other callbacks is
        // decided by whoever calls this observer.
        AnalyticsManager.getInstance().init(context);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void attachApplication(Application app, Context context) {
        // Both the application and its context are handed over together to
        // applicationAttachBaseContext.
        AnalyticsManager.getInstance().applicationAttachBaseContext(app,context);
    }

    @Override
    public void detachApplication() {
        // only makes sure the manager instance exists
        AnalyticsManager.getInstance();
    }

    @Override
    public void onApplicationCreate(Application app) {
        // The application object is passed through unchanged to applicationOnCreate.
        AnalyticsManager.getInstance().applicationOnCreate(app);
    }
}
