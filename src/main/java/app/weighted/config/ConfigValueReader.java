/*
 * Reads one integer setting from the remote configuration held by the shared SDK manager, by
 * parsing that configuration's raw JSON text and taking a single field from it.
 */
package app.weighted.config;

import android.text.TextUtils;

import com.strings.codec.StringDecoder;

import app.config.parse.RemoteConfig;
import app.util2.AppLog2;
import app.stats.SdkManager;

import org.json.JSONObject;

public class ConfigValueReader {
    private static final String logTag = app.text.crypto.StringDecoder.decode(new byte[]{}, 219);

    /**
     * Returns 0 when there is no configuration, when the raw JSON is null or empty, when parsing
     * throws, or when the key is absent, since optInt defaults to 0. A missing key therefore
     * cannot be told apart from a stored 0.
     */
    public static int readStoredValue() {
        int value = 0;
        RemoteConfig remoteConfig = SdkManager.sharedInstance().getConfigModel();

        if (remoteConfig != null) {
                String jsonString = remoteConfig.getRawJson();
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 248), app.text.crypto.StringDecoder.decode(new byte[]{}, 4) + jsonString);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject jobj = new JSONObject(jsonString);
                    value = jobj.optInt(StringDecoder.decode(new byte[]{}, 208));
                    AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 120) + value);
                } catch (Exception e) {
                    // A parse failure is only printed and not rethrown, so callers always get a
                    // number back.
                    e.printStackTrace();
                }
            }
        }

        return value;
    }
}
