/*
 * Starts the SDK through TTAdSdk.init as an app would and records what the InitCallback reports.
 * start runs init and then drains the main looper, so callbacks posted there land before the list
 * is read. The success case checks isInitSuccess, the reported SDK version, and the common request
 * parameters: app_id from the config, and a non-empty device_id that is the same on a second read.
 * A second init must also succeed. Leaving out appId must fail with code 4000.
 */
package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SDK's start as the media calls it, and the parameters every request then carries. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkInitTest {
    private static List<String> start(TTAdConfig config) {
        final List<String> told = new ArrayList<>();
        Context context = ApplicationProvider.getApplicationContext();
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                told.add("success");
            }

            @Override
            public void fail(int code, String msg) {
                told.add("fail:" + code);
            }
        });
        // Draining the main looper runs any callback that init posted, so told is filled by the
        // time it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return told;
    }

    @Test
    public void initStartsTheSdkAndRequestsCarryTheAppAndAStableDeviceId() throws Exception {
        List<String> told = start(new TTAdConfig.Builder().appId("5001121").appName("Weather").build());
        assertEquals("success", told.get(0));
        assertTrue(TTAdSdk.isInitSuccess());
        assertEquals(AdSdkManager.SDK_VERSION, TTAdSdk.getAdManager().getSDKVersion());
        JSONObject common = AdSdkManager.getInstance().getCommonParam();
        assertEquals("5001121", common.getString("app_id"));
        String deviceId = common.getString("device_id");
        assertFalse(deviceId.isEmpty());
        // A second getCommonParam call must give the same device_id, so the id is stable across
        // requests.
        assertEquals(deviceId, AdSdkManager.getInstance().getCommonParam().getString("device_id"));
        // A repeated init, this time without appName, still reports success.
        assertEquals("success", start(new TTAdConfig.Builder().appId("5001121").build()).get(0));
    }

    @Test
    public void initWithoutAnAppIdFails() {
        assertEquals("fail:4000", start(new TTAdConfig.Builder().appName("Weather").build()).get(0));
    }
}
