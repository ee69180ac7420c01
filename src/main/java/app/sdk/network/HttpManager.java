package app.sdk.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.ads.callback.LifecycleListener;
import app.monitor.manager.ModuleManager;

/**
 * The network plug-in's lifecycle service (registered by {@code com.veldalor.ProbeModuleRegistry}): once the
 * SDK host starts it, the app's network monitors run and report each change of the connection; they stop when
 * the host detaches its services. Activity events need no network work.
 */
public class HttpManager implements LifecycleListener {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        ModuleManager.getInstance().startAll(this.context);
    }

    @Override
    public void detachApplication() {
        if (context != null) {
            ModuleManager.getInstance().stopAll(context);
        }
    }

    @Override
    public void attachApplication(Application application, Context context) {
    }

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
