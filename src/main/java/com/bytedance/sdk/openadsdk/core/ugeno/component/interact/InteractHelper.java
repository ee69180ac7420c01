/*
 * Static helpers for the interactive component. They hit-test a touch point against a view's
 * on-screen bounds, read one string from a request's extra JSON, and send events that add a flag,
 * a code and a label to a JSON payload before passing it to AdStatsReporter. Only RenderParams
 * that are AdRequest instances carry touch coordinates and extra JSON; any other type gives false
 * or null.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;

import com.bytedance.sdk.component.adexpress.RenderParams;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdRequest;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.strings.text.decoder.TextDecoder;

import java.util.Map;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractHelper {
    public static boolean checkViewHit(View view, RenderParams renderParams) {
        if (view != null) {
            int[] iArr = new int[2];
            // Bounds are in screen coordinates, so touchX and touchY are compared as screen
            // coordinates too.
            view.getLocationOnScreen(iArr);
            int i2 = iArr[0];
            int i3 = iArr[1];
            int width = view.getWidth();
            int height = view.getHeight();
            if (renderParams instanceof AdRequest) {
                AdRequest adRequest = (AdRequest) renderParams;
                // For example, a view at (100,200) of size 50x40 with a touch at (150,240) counts
                // as a hit, because that exact bottom-right corner falls within the inclusive
                // edges.
                return isPointInRect(i2, i3, width, height, adRequest.touchX, adRequest.touchY);
            }
            return false;
        }
        return false;
    }

    public static String getJsonExtra(RenderParams renderParams) {
        JSONObject extraJson;
        if ((renderParams instanceof AdRequest) && (extraJson = ((AdRequest) renderParams).getExtraJson()) != null) {
            // With org.json, optString returns an empty string, not null, when the key is missing.
            return extraJson.optString(TextDecoder.decode(new byte[]{}, 86));
        }
        return null;
    }

    private static boolean isPointInRect(int i, int i2, int i3, int i4, float f, float f2) {
        // All four comparisons are inclusive, so points lying on the edges count as inside.
        return ((float) i) <= f && f <= ((float) (i + i3)) && ((float) i2) <= f2 && f2 <= ((float) (i4 + i2));
    }

    public static void reportEvent(AdInfo4 adInfo, boolean z, String str, int i, Map<String, Object> map) {
        JSONObject mapToJson = SystemUtils.mapToJson(map);
        JSONObject jSONObject = mapToJson;
        // A null result from mapToJson is replaced by an empty object, so the flag, code and label
        // are still sent.
        if (mapToJson == null) {
            jSONObject = new JSONObject();
        }
        try {
            // Here true becomes 1 and false becomes 0.
            jSONObject.put(StringDecoder.decode(new byte[]{}, 77), !z ? 0 : 1);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 165), i);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 252), str);
        } catch (JSONException e) {
        }
        AdStatsReporter.reportJsonWithHs(adInfo, StringDecoder.decode(new byte[]{}, 183), jSONObject);
    }

    public static void reportEventWithJson(AdInfo4 adInfo, boolean z, String str, int i, JSONObject jSONObject) {
        // When a JSON object is given, it is modified in place, and the caller sees the added
        // keys.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        try {
            // Here false becomes 2, unlike reportEvent, which writes 0.
            jSONObject.put(TextDecoder.decode(new byte[]{}, 123), !z ? 2 : 1);
            jSONObject.put(TextDecoder.decode(new byte[]{}, 202), i);
            jSONObject.put(TextDecoder.decode(new byte[]{}, 185), str);
        } catch (JSONException e) {
            Logger2.log(e);
        }
        AdStatsReporter.reportJsonWithHs(adInfo, StringDecoder.decode(new byte[]{}, 95), jSONObject);
    }
}
