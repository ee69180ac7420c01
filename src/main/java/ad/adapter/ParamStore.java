package ad.adapter;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start parameters of one ad network's SDK, as the ad engine hands them over (a JSON object): the
 * adapter they are for and the app id that the network gave the app.
 */
public class ParamStore {
    public static final String KEY_ADAPTER = "adapter";
    public static final String KEY_APP_ID = "appId";

    private String adapterName = "";
    private String secondaryValue = "";

    /** Reads the parameters; false when the text is not a JSON object naming an adapter. */
    public boolean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            adapterName = object.optString(KEY_ADAPTER, "");
            secondaryValue = object.optString(KEY_APP_ID, "");
            return !TextUtils.isEmpty(adapterName);
        } catch (JSONException e) {
            return false;
        }
    }

    public String getAdapterName() {
        return adapterName;
    }

    /** The network's app id. */
    public String getSecondaryValue() {
        return secondaryValue;
    }
}
