/*
 * Forwards application and activity lifecycle callbacks to the AgentManager singleton. init starts
 * its initialization, and the created, destroyed, paused and resumed activity events each call the
 * matching activityOn method. attachApplication and onApplicationCreate do nothing.
 */
package app.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.callback.ActivityTracker;

@ServiceImpl
public class ActivityLifecycleImpl implements ActivityTracker {

    @Override
    public void init(Context context) {
        AgentManager.getInstance().init();
    }

    @Override
    public void attachApplication(Application app, Context context) {

    }

    @Override
    public void detachApplication() {
        AgentManager.getInstance();
    }

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onActivityCreated(Activity activity) {
        AgentManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AgentManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AgentManager.getInstance().activityOnResume(activity);
    }
}
