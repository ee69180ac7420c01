package app.sdk.core.base.stats;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds the stats sink that a plug-in hands to the app (attribution reports go through it); it stays null
 * until one is set, and every caller checks for that.
 */
public final class ServiceLocatorHolder {
    public static Sink sink;

    private ServiceLocatorHolder() {
    }

    public interface Sink {
        void report(Context context, String event, HashMap<String, String> params);
    }
}
