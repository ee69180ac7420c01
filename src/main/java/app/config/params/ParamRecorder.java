package app.config.params;

import java.util.HashMap;
import java.util.Map;

/** Keeps the parameters of the ad that was opened last, for the reports that follow its opening. */
public final class ParamRecorder {
    private static Map<String, String> last = new HashMap<>();

    private ParamRecorder() {
    }

    public static synchronized void record(Map<String, String> params) {
        last = params != null ? new HashMap<>(params) : new HashMap<String, String>();
    }
}
