/*
 * Lifecycle contract with the usual application and activity callbacks, plus an activity-result
 * hook. Implementers see setup, attach, detach and creation events, as well as each Activity's
 * creation, resume, pause and destruction.
 */
package app.ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

public interface ResultLifecycle {
    
    /**
     * Receives the request code, the result code and the returned Intent together with the
     * Activity that got them.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    
    public void onActivityCreated(Activity activity);

    void init(Context context);

    public void onApplicationCreate(Application application);

    public void onActivityResumed(Activity activity);

    public void onActivityPaused(Activity activity);

    public void onActivityDestroyed(Activity activity);

    void attachApplication(Application application, Context context);

    void detachApplication();

}
