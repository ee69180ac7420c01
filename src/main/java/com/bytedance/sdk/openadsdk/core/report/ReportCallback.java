/*
 * Fills the body of one stats event that ReportRunnable sends, joining details of its ad and tag
 * with process-wide state. fill builds a nested object holding device info for the ad type parsed
 * from the tag, the ad's preload and timing fields, the runnable's extras, and time since
 * MainHandler.startElapsedRealtime. The same object also gets the initialization flag and state,
 * the send count, the vendor state, material info and extra fields. The nested object is stored on
 * the event as a string, and the elapsed value is added, clamped to be non-negative.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.os.SystemClock;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.config.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressAdUtils;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;
import com.strings.cipher.runtime.StringCipher;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportCallback extends EventCallback {
    /**
     * Runnable whose ad, tag and extras are read during fill.
     */
    public final ReportRunnable outer;
    /**
     * Computed in ReportRunnable.run; fill writes it with negative values clamped to 0.
     */
    public final float elapsed;

    public ReportCallback(ReportRunnable outer, float elapsed) {
        this.outer = outer;
        this.elapsed = elapsed;
    }

    @Override
    public void fill(JSONObject jsonObject) throws JSONException {
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put(StringCipher.decode(new byte[] {}, 150), DeviceInfo.getDeviceInfo(AppContext.getContext(), ExpressAdUtils.parseAdType(outer.tag)).toString());
        // A preloaded ad is reported as 1, any other as 0.
        int flag = outer.adInfo.isPreloaded() ? 1 : 0;
        jsonObject2.put(StringDecoder.decode(new byte[] {}, 235), flag);
        jsonObject2.put(StringCipher.decode(new byte[] {}, 223), outer.adInfo.getSfValue());
        jsonObject2.put(StringCipher.decode(new byte[] {}, 225), outer.adInfo.getLoadTime());
        jsonObject2.put(StringDecoder.decode(new byte[] {}, 125), outer.adInfo.getMhTime());
        // Extras are copied after the fixed fields, so an extra with the same key replaces that
        // fixed value, and keys written later replace extras of the same name.
        Map map = outer.extras;
        if (map != null) {
            for (Map.Entry<String, Object> entry : (Set<Map.Entry>) map.entrySet()) {
                jsonObject2.put(entry.getKey(), entry.getValue());
            }
        }

        // Milliseconds since MainHandler.startElapsedRealtime on SystemClock.elapsedRealtime,
        // which keeps counting during sleep and ignores wall-clock changes.
        jsonObject2.put(
                StringCipher.decode(new byte[] {}, 16), SystemClock.elapsedRealtime() - MainHandler.startElapsedRealtime);
        // The flag is inverted here: 0 when MainHandler reports initialized, 1 otherwise.
        if (MainHandler.initialized.get()) {
            flag = 0;
        } else {
            flag = 1;
        }

        jsonObject2.put(StringCipher.decode(new byte[] {}, 177), flag);
        jsonObject2.put(StringDecoder.decode(new byte[] {}, 121), AdStatsReporter.sendCount);
        jsonObject2.put(StringCipher.decode(new byte[] {}, 8), AdSdkManager.getInstance().getInitState());
        jsonObject2.put(StringCipher.decode(new byte[] {}, 189), AdSdkManager.getInstance().getInitMode());
        jsonObject2.put(StringDecoder.decode(new byte[] {}, 236), VendorStrategy.getInstance().resolveState());
        AdStatsReporter.addMaterialInfo(outer.adInfo, outer.tag, jsonObject2);
        com.bytedance.sdk.openadsdk.extra.AdExtraUtils.appendExtra(jsonObject2, outer.adInfo);
        // The nested object is stored in its string form, not as a nested JSON object.
        jsonObject.put(StringDecoder.decode(new byte[] {}, 224), jsonObject2.toString());
        String key = StringCipher.decode(new byte[] {}, 204);
        float value = elapsed;
        // Zero, negative and NaN values all fail the > 0 test and are written as 0.0; for example,
        // -3.5 becomes 0.0 while 12.0 stays 12.0.
        if (value > 0.0f) {
        } else {
            value = 0.0f;
        }

        jsonObject.putOpt(key, value);
    }
}
