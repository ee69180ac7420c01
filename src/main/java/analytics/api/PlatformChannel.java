/*
 * Abstract base for a platform reporting channel. Subclasses must implement init, the activity
 * lifecycle hooks, three event overloads and two pay overloads. trackEvent has an empty default
 * body that a subclass may override.
 */
package analytics.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class PlatformChannel {
    public abstract boolean init(Context context);
    public abstract void onCreate(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    /**
     * The three event overloads take a parameter map, a single label, or nothing beyond the id. A
     * subclass must implement all three.
     */
    public abstract void event(Context context, String eventId, HashMap<String, String> params);
    public abstract void event(Context context, String eventId, String eventLabel);
    public abstract void event(Context context, String eventId);
    public abstract void pay(double roleId, double quantity, int price);
    public abstract void pay(double amount, String currencyType, int productId, double quantity, int paymentType);

    /**
     * Unless a subclass overrides this method, calling it does nothing and the event and its map
     * are dropped.
     */
    public void trackEvent(Context context, String event, HashMap<String, String> achievements) {

    }
}
