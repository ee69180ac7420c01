package app.sdk.core.common.locator;

import android.content.Context;

import java.util.Map;

/**
 * Takes the app's analytics events (a name and its values), as the analytics plug-in hands it in.
 */
public interface EventReporter {
    void onEvent(Context context, String eventId, Map<String, Object> values);
}
