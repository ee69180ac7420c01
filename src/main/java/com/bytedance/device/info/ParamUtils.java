/*
 * Builds a tracking string from a payload timestamp, an app id kept in SDK storage, the stored
 * token and the app config id. It writes that string into the device info JSON, or into the
 * payload JSON when no device info is given. lookupString reads only String values from the
 * storage map, and parseIntOrZero turns the id into an int, with 0 meaning absent or invalid.
 */
package com.bytedance.device.info;

import android.text.TextUtils;

import app.text.crypto.strings.codec.StringDecoder;

import com.bytedance.vf.core.AppConfig;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.device.info2.DeviceInfo;
import com.bytedance.device.info2.ReportPayload;
import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.bytes.ByteStringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamUtils {

    /**
     * Null or empty gives 0, as does text that is not numeric, such as "12a", or that overflows an
     * int, such as "3000000000"; the last two are also logged.
     */
    public static int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            ErrorLog.logError(e);
            return 0;
        }
    }

    public static void attachTrackingInfo(ReportPayload payload, DeviceInfo deviceInfo, AppConfig appConfig) {
        // A null payload, payload JSON or config makes the method return without writing anything.
        if (payload != null && payload.getJson() != null) {
            if (appConfig == null) {
                return;
            }

            JSONObject payloadJson = payload.getJson();
            // optLong gives 0 when the key is absent or not numeric, and the check below rejects
            // that.
            long timestamp = payloadJson.optLong(StringDecoder.decode(new byte[]{}, 52));

            String appIdStr = lookupString(StringDecoder.decode(new byte[]{}, 53));
            int appId = parseIntOrZero(appIdStr);

            String token = SdkContext.getPrefs().getToken();
            // Every value must be valid. A timestamp of 0, an app id of 0, an empty token, a token
            // equal to the decoded constant, or an empty config id each end the method before
            // anything is written.
            if (timestamp <= 0 || appId <= 0 || TextUtils.isEmpty(token)
                    || ByteStringDecoder.decode(new byte[]{}, 222).equals(token)
                    || TextUtils.isEmpty(appConfig.getId())) {
                return;
            }

            try {
                // Fields are joined in a fixed order with decoded separators between them: app id,
                // token, timestamp, then config id.
                String trackingCode = new StringBuilder(StringDecoder.decode(new byte[]{}, 36))
                        .append(appId).append(StringDecoder.decode(new byte[]{}, 252))
                        .append(token).append(StringDecoder.decode(new byte[]{}, 67))
                        .append(timestamp).append(StringDecoder.decode(new byte[]{}, 54))
                        .append(appConfig.getId()).toString();

                // Device info takes the code when given; otherwise it goes into the payload
                if (deviceInfo != null) {
                    JSONObject deviceJson = deviceInfo.getJson();
                    // When device info is present but its JSON is null, the code is dropped rather
                    // than written to the payload.
                    if (deviceJson != null) {
                        deviceJson.put(StringDecoder.decode(new byte[]{}, 44), trackingCode);
                    }
                } else {
                    payloadJson.put(ByteStringDecoder.decode(new byte[]{}, 110), trackingCode);
                }
            } catch (JSONException e) {
                // A failing put is only logged, and the payload stays as it was.
                Logger2.logException(e);
            }
        }
    }

    /**
     * Returns null when storage is missing, its map is null, the key is absent, or the value is
     * not a String, so a stored Integer is ignored.
     */
    public static String lookupString(String key) {
        if (SdkContext.getSdkStorage() != null) {
            Map<String, Object> storageMap = SdkContext.getSdkStorage().getAll();
            if (storageMap != null) {
                Object value = storageMap.get(key);
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        return null;
    }
}
