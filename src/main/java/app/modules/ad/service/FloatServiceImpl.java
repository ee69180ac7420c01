package app.modules.ad.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ad.adapter.AdManager;
import app.ads.callback.LifecycleHook;

@ServiceImpl
public class FloatServiceImpl implements LifecycleHook {
    @Override
    public void onActivityCreated(Activity activity) {
        AdManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void init(Context context) {
        AdManager.getInstance().init();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AdManager.getInstance().activityOnDestory(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachApplication(Application application, Context context) {
        AdManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void detachApplication() {
        AdManager.getInstance();
    }

    @Override
    public void
    onApplicationCreate(Application application) {
        AdManager.getInstance().applicationOnCreate(application);
    }


}
