/*
 * Starts tracking from a Context and records events given as text.
 */
package app.ads.callback;

import android.content.Context;

public interface Tracker {
    void startTracking(Context context);
    
    void trackEvent(String s2);
}
