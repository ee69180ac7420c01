/*
 * Lifecycle contract: setup from a Context, application attach, detach and creation, and activity
 * created, resumed, paused and destroyed callbacks, each given the Activity involved.
 */
package app.ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public interface LifecycleListener {
    
    public void init(Context context);
    
    public void onActivityCreated(Activity activity);
    
    public void onActivityResumed(Activity activity);
    
    public void onActivityPaused(Activity activity);
    
    public void onActivityDestroyed(Activity activity);
    
    public void attachApplication(Application application, Context context);
    
    public void detachApplication();
    
    public void onApplicationCreate(Application application);

}
