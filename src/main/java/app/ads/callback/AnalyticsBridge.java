/*
 * Bridge for analytics events: it receives the same application and activity lifecycle callbacks
 * as the other lifecycle contracts, and it sends events by type with parameter maps. It also
 * registers an EventCallback that reports events back to the caller.
 */
package app.ads.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;


public interface AnalyticsBridge {

    public void onApplicationCreate(Application application);
    
    /**
     * Unlike the two send methods, this one needs a Context and takes String values only.
     */
    public void logWithParams(Context context, String eventType, HashMap<String, String> params);
    
    public void setEventCallback(EventCallback callback);

    public void init(Context context);
    public void onActivityCreated(Activity activity);
    public void onActivityResumed(Activity activity);
    public void onActivityPaused(Activity activity);
    public void onActivityDestroyed(Activity activity);

    public void attachApplication(Application application, Context context);
    public void detachApplication();
    
    /**
     * Takes Object values, so params may mix strings, numbers and other types.
     */
    public void sendEvent(String eventType, HashMap<String, Object> params);
    
    /**
     * Separate from sendEvent; the name and signature suggest immediate sending, but the contract
     * itself does not enforce timing.
     */
    public void sendEventNow(String name, HashMap<String, Object> params);
}
