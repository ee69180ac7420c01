/*
 * Declares a bridge contract through which callers register StatusCallback listeners, initialize
 * or reset it, query channel, version, readiness and FeatureFlags, and start or send intents using
 * a Context.
 */
package app.service.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface AppBridge {
    void removeListener(StatusCallback listener);
    void reset();
    void addListener(StatusCallback listener);
    String getChannel();
    void clearCache();
    String getVersion();
    void setLoggingEnabled(Context context, boolean enabled);
    void init(Context context);
    boolean isEnabled();
    void showMessage(Context context, String title, String message);
    boolean isAvailableFor(Activity activity);
    void sendIntent(Context context, Intent intent);
    boolean isReady();
    FeatureFlags getFlags();
    void startSession();
    void startIntent(Context context, Intent intent);
    void initialize();
}
