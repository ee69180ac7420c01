package app.analytics.tracking;

import java.util.HashMap;

import app.sdk.core.common.locator.ServiceLocator;

/**
 * The key-behaviour tracker of {@link app.analytics.dispatch.AnalyticsManager}: each key behaviour goes to
 * the analytics bridge that a plug-in set in {@link ServiceLocator}, and is dropped while none is set.
 */
public final class AnalyticsImp {
    private static final AnalyticsImp INSTANCE = new AnalyticsImp();

    private AnalyticsImp() {
    }

    public static AnalyticsImp getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String key, HashMap<String, String> parameters) {
        if (ServiceLocator.analytics == null) {
            return;
        }
        HashMap<String, Object> values = new HashMap<>();
        if (parameters != null) {
            values.putAll(parameters);
        }
        ServiceLocator.analytics.sendEvent(key, values);
    }
}
