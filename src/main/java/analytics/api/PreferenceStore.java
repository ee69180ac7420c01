package analytics.api;

import java.util.HashMap;

/** The attribution store's listener type: {@link AttributionManager} tells it each allowed attribution key it records. */
public interface PreferenceStore {
    interface ChangeListener {
        void onChange(String key, HashMap<String, String> data);
    }
}
