/*
 * Keeps one shared instance that filters attribution callbacks against a list of allowed keys and
 * passes them on to a single change listener. dispatchResult acts only on one fixed key with
 * non-null data: it first bumps two counters kept in preferences, then notifies the listener.
 * onKeyReceived stores a flag and a timestamp in preferences for an allowed key, then notifies the
 * listener. Call setAllowedKeys and setListener first, because both fields start null and no
 * listener is notified until they are set.
 */
package analytics.api;

import android.text.TextUtils;

import com.common.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import app.util2.AppLog2;
import app.util2.PrefsUtil;
import app.text.crypto.codec.strings.StringDecoder;

public class AttributionManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AttributionManager instance;
    public static final String LOG_TAG = TextDecoder.decode(
            new byte[]{},
            109
    );


    private ArrayList<String> allowedKeys;
    private PreferenceStore.ChangeListener listener;


    public static AttributionManager getInstance() {
        if (instance == null) {
            instance = new AttributionManager();
        }
        return instance;
    }


    public void setAllowedKeys(ArrayList<String> keys) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 38), TextDecoder.decode(
                new byte[]{},
                155
        ) + keys);

        // A null or empty list is ignored, so the earlier list stays in effect. The caller's list
        // is kept by reference, so later changes to it change the filtering.
        if (keys != null && keys.size() > 0) {
            this.allowedKeys = keys;
        }
    }


    /**
     * @param key  attribution key
     * @param data attribution data
     */
    public void dispatchResult(String key, HashMap<String, String> data) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 180), TextDecoder.decode(
                new byte[]{},
                201) + key
                + StringDecoder.decode(new byte[]{}, 254) + data);

        // Any other key, or null data, is only logged: no counters change and no listener is
        // called.
        if (StringDecoder.decode(
                new byte[]{},
                226
        ).equals(key) && data != null) {
            incrementCounter(data);
            countAttribution(data);

            // Counters have already changed here even when the key is not allowed or no listener
            // is set.
            if (allowedKeys != null && allowedKeys.contains(key) && listener != null) {
                listener.onChange(key, data);
            }
        }
    }


    public void setListener(PreferenceStore.ChangeListener changeListener) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(
                new byte[]{},
                141
        ) + changeListener);

        // A null listener is ignored, so a listener once set cannot be cleared through this
        // method.
        if (changeListener != null) {
            this.listener = changeListener;
        }
    }


    public void onKeyReceived(String key, HashMap<String, String> data) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 62), StringDecoder.decode(
                new byte[]{},
                73
        ) + key);

        // A null or empty key does nothing after the debug log.
        if (!TextUtils.isEmpty(key)) {
            if (allowedKeys != null && allowedKeys.contains(key)) {
                // Epoch milliseconds, stored next to the flag under a prefix plus the key.
                long date = System.currentTimeMillis();

                PrefsUtil.putBoolean2(
                        TextDecoder.decode(new byte[]{}, 173) + key,
                        true
                );
                PrefsUtil.putLong2(
                        TextDecoder.decode(new byte[]{}, 69) + key,
                        date
                );

                if (listener != null) {
                    listener.onChange(key, data);
                }
            } else {
                // A disallowed key is only logged: nothing is stored and no listener is called.
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(
                        new byte[]{},
                        188
                ));
            }
        }
    }


    private void incrementCounter(HashMap<String, String> data) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 234), StringDecoder.decode(
                new byte[]{},
                180
        ) + data);

        // A missing entry gives null, which string concatenation turns into the text "null" in the
        // preference name.
        String key = data.get(StringDecoder.decode(new byte[]{}, 29));

        // Reads with a default of 0, so the first call stores 1.
        int current = PrefsUtil.getInt2(TextDecoder.decode(new byte[]{}, 39) + key, 0);
        PrefsUtil.putInt2(TextDecoder.decode(new byte[]{}, 99) + key, current + 1);
    }


    private void countAttribution(HashMap<String, String> data) {
        AppLog2.logDebugMessage(
                StringDecoder.decode(new byte[]{}, 76),
                StringDecoder.decode(
                        new byte[]{},
                        75
                ) + data
        );

        String key = data.get(TextDecoder.decode(new byte[]{}, 112));
        String value = data.get(StringDecoder.decode(new byte[]{}, 247));

        // Only counted when the value is present and differs from the excluded one
        if (!TextUtils.isEmpty(value)) {
            // An empty value, or one equal to this fixed string, leaves the count unchanged.
            if (!TextDecoder.decode(
                    new byte[]{},
                    80
            ).equals(value)) {
                // For example, a stored 2 becomes 3.
                int current = PrefsUtil.getInt2(TextDecoder.decode(new byte[]{}, 227) + key, 0);
                PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 53) + key, current + 1);
            }
        }
    }
}
