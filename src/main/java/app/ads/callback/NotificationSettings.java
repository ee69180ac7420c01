/*
 * Sets up from a Context and opens notification settings, returning a boolean outcome.
 */
package app.ads.callback;

import android.content.Context;

public interface NotificationSettings {
    void init(Context context);
    
    boolean openNotificationSettings();
}
