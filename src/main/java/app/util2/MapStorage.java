package app.util2;

import android.content.Context;

import java.util.HashMap;

/**
 * Forwards map based reports to {@link StatsReporter}.
 */
public class MapStorage {
    public static void saveMap(Context context, String name, HashMap<String, String> m) {
        StatsReporter.reportEvent(context, name, m);
    }
}
