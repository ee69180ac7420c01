/*
 * Builds a JSON report of device and app details and sends it through LogUploader. upload reads
 * the SDK parameter map, passes it to buildPayload, and posts the resulting bytes to a URL derived
 * from the same map. buildPayload fills the static sharedInfo on its first run, using osVersion
 * and attachExtras. On every call it wraps sharedInfo with a fresh timestamp and a single log
 * entry. Later calls reuse sharedInfo, so the device section keeps the values from the first
 * build.
 */
package com.bytedance.vf.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.encoded.strings.util.StringDecoder;
import com.bytedance.device.info.ErrorLog;
import com.bytedance.telemetry.collect.AppInfoProvider;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.vf.net.LogUploader;
import com.bytedance.vf.net.NetRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import text.encoded.strings.codec.util.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    // Device and app fields, built once on first use.
    public static volatile JSONObject sharedInfo = null;

    /**
     * Returns without sending when the parameter map is null or lacks the required key. Any
     * failure while encoding, building the URL or uploading is caught and ignored, so the report
     * is dropped rather than reaching the caller.
     */
    public static void upload(ReportTask reportTask) {
        Map<String, Object> params = SdkContext.getSdkStorage().collectParams();
        if (params == null || params.get(StringDecoder.decode(new byte[]{}, 23)) == null) {
            return;
        }
        try {
            // Serializes the whole payload and encodes it with the charset named by the decoded
            // string.
            byte[] body = buildPayload(params).toString().getBytes(StringDecoder.decode(new byte[]{}, 52));
            // The URL is the uploader's base URL for these parameters, followed by a separator and
            // the value of one parameter from the same map.
            String url = new StringBuilder(LogUploader.buildUrl(params))
                    .append(TextDecoder.decode(new byte[]{}, 151))
                    .append(params.get(StringDecoder.decode(new byte[]{}, 216)))
                    .toString();
            // The request is built with encryption turned on before it goes to the uploader.
            LogUploader.upload(new NetRequest.Builder().url(url).encrypt(true).body(body).build());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the release string unchanged when it already contains the marker string; otherwise
     * it returns the release with a suffix appended.
     */
    private static String osVersion() {
        String release = Build.VERSION.RELEASE;
        if (release.contains(TextDecoder.decode(new byte[]{}, 141))) {
            return release;
        }
        return release + TextDecoder.decode(new byte[]{}, 190);
    }

    private static JSONObject buildPayload(Map params) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(TextDecoder.decode(new byte[]{}, 143), TextDecoder.decode(new byte[]{}, 1));
        // Only the first call builds sharedInfo. If a put throws partway through, the exception is
        // ignored and the partly filled object is kept and reused from then on.
        if (sharedInfo == null) {
            Context context = SdkContext.getAppContext();
            try {
                sharedInfo = new JSONObject();
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 20));
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 147), TextDecoder.decode(new byte[]{}, 250));
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 219), TextDecoder.decode(new byte[]{}, 81));
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 15), osVersion());
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 82), Build.VERSION.SDK_INT);
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 74), TextDecoder.decode(new byte[]{}, 56));
                sharedInfo.put(TextDecoder.decode(new byte[]{}, 64), 137);
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 43), 137);
                sharedInfo.put(TextDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 31));
                String brand = Build.BRAND;
                String model = Build.MODEL;
                // Prefix the brand unless the model already contains it.
                if (model == null) {
                    model = brand;
                } else if (brand != null && !model.contains(brand)) {
                    // For example, brand Acme with model X1 gives Acme X1, while model Acme X1
                    // stays as it is. A null brand leaves the model unchanged.
                    model = brand + " " + model;
                }
                sharedInfo.put(TextDecoder.decode(new byte[]{}, 251), model);
                sharedInfo.put(TextDecoder.decode(new byte[]{}, 191), brand);
                sharedInfo.put(TextDecoder.decode(new byte[]{}, 195), Build.MANUFACTURER);
                if (params != null) {
                    // String.valueOf turns a missing entry into the text null rather than a JSON
                    // null.
                    String appId = String.valueOf(params.get(StringDecoder.decode(new byte[]{}, 22)));
                    sharedInfo.put(StringDecoder.decode(new byte[]{}, 57), appId);
                    sharedInfo.put(TextDecoder.decode(new byte[]{}, 12), params.get(StringDecoder.decode(new byte[]{}, 5)));
                    sharedInfo.put(TextDecoder.decode(new byte[]{}, 95), params.get(StringDecoder.decode(new byte[]{}, 219)));
                    sharedInfo.put(TextDecoder.decode(new byte[]{}, 206), params.get(StringDecoder.decode(new byte[]{}, 15)));
                    sharedInfo.put(StringDecoder.decode(new byte[]{}, 60), params.get(StringDecoder.decode(new byte[]{}, 156)));
                    sharedInfo.put(StringDecoder.decode(new byte[]{}, 237), params.get(TextDecoder.decode(new byte[]{}, 86)));
                }
                // Stores the token currently held in the SDK preferences, so it is captured at
                // build time only.
                sharedInfo.put(StringDecoder.decode(new byte[]{}, 174), SdkContext.getPrefs().getToken());
                String packageName = context.getPackageName();
                sharedInfo.put(TextDecoder.decode(new byte[]{}, 251), packageName);
                sharedInfo.put(TextDecoder.decode(new byte[]{}, 118), context.getApplicationInfo().name);
                // Nests the cached parameters under their own key. This runs last, so it sees
                // every field set above.
                attachExtras(sharedInfo);
            } catch (Exception ignored) {
            }
        }
        // Whole seconds since the epoch; for example, 5,999 ms becomes 5.
        long timestamp = System.currentTimeMillis() / 1000;
        jsonObject.put(StringDecoder.decode(new byte[]{}, 114), sharedInfo);
        jsonObject.put(TextDecoder.decode(new byte[]{}, 242), timestamp);
        JSONArray logsArray = new JSONArray();
        JSONObject logEntry = new JSONObject();
        // The clock is read again here, in milliseconds, so this value can run slightly ahead of
        // the seconds timestamp above.
        long now = System.currentTimeMillis();
        logEntry.put(TextDecoder.decode(new byte[]{}, 173), now);
        logEntry.put(TextDecoder.decode(new byte[]{}, 104), 10001);
        // Each log entry gets a new random identifier, so repeated uploads are never identical.
        logEntry.put(TextDecoder.decode(new byte[]{}, 141), UUID.randomUUID().toString());
        // Locale.US keeps the formatted digits and names the same whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 223), Locale.US);
        logEntry.put(TextDecoder.decode(new byte[]{}, 206), dateFormat.format(new Date(now)));
        logsArray.put(logEntry);
        jsonObject.put(TextDecoder.decode(new byte[]{}, 135), logsArray);
        return jsonObject;
    }

    /**
     * Copies cached parameters into a new object, skipping empty keys and null values. For
     * example, {a:1, "":2, b:null} becomes {a:1}. Failures are passed to ErrorLog instead of being
     * thrown.
     */
    private static void attachExtras(JSONObject infoJson) {
        AppInfoProvider appInfoProvider = SdkContext.getSdkStorage();
        if (appInfoProvider == null || infoJson == null) {
            return;
        }
        Map<String, Object> params = appInfoProvider.getCachedParams();
        if (params != null) {
            try {
                JSONObject extras = new JSONObject();
                for (String key : params.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        Object value = params.get(key);
                        if (value != null) {
                            extras.put(key, value);
                        }
                    }
                }
                infoJson.put(TextDecoder.decode(new byte[]{}, 118), extras);
            } catch (Exception e) {
                ErrorLog.logError(e);
            }
        }
    }
}
