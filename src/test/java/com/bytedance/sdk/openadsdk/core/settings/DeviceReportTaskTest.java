package com.bytedance.sdk.openadsdk.core.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.standin.AdServerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device report the SDK's start sends (it also fetches the SDK's settings), and how its answer sets the plugin mode. */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTaskTest {
    // the settings answer's plugin part and its switch (hidden names: the decoder stand-ins' placeholders)
    private static final String PLUGIN = "TextDecoder#254";
    private static final String SWITCH = "StringDecoder#161";

    @After
    public void backToPluginMode() {
        PluginSwitch.setMode(1);
    }

    @Test
    public void startSendsTheDeviceReportWithTheDeviceId() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AdServerStandIn server = AdServerStandIn.start();
        server.clearRequests();
        PluginSwitch.setMode(2);
        DeviceReportTask.getLastReportTime().set(0);
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("5001121").build(), null);
        AdServerStandIn.Request report = null;
        long end = System.currentTimeMillis() + 10_000;
        while (report == null && System.currentTimeMillis() < end) {
            for (AdServerStandIn.Request r : server.getRequests()) {
                if (r.path.startsWith("/StringDecoder#176")) {
                    report = r;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull("no device report reached the settings server: " + server.getRequests(), report);
        assertEquals("POST", report.method);
        assertTrue(report.path, report.path.contains(AdSdkManager.getInstance().getDeviceId()));
        assertTrue(DeviceReportTask.getLastReportTime().get() > 0);
    }

    @Test
    public void theSettingsAnswerSetsThePluginMode() throws Exception {
        TTAdSdk.init(ApplicationProvider.getApplicationContext(), new TTAdConfig.Builder().appId("5001121").build(), null);
        DeviceReportTask task = DeviceReportTask.getInstance(null);
        PluginSwitch.setMode(1);
        // switch 2: the SDK no longer runs as a plugin, and the rest of this answer is not applied
        assertFalse(DeviceReportTask.applyConfig(task, new JSONObject().put(PLUGIN, new JSONObject().put(SWITCH, 2))));
        assertFalse(PluginSwitch.isPluginMode());
        // switch 1: plugin mode again, the answer is applied
        assertTrue(DeviceReportTask.applyConfig(task, new JSONObject().put(PLUGIN, new JSONObject().put(SWITCH, 1))));
        assertTrue(PluginSwitch.isPluginMode());
        // an unknown switch leaves the mode; an answer without a plugin part is applied as it is
        assertFalse(DeviceReportTask.applyConfig(task, new JSONObject().put(PLUGIN, new JSONObject().put(SWITCH, 3))));
        assertTrue(PluginSwitch.isPluginMode());
        assertTrue(DeviceReportTask.applyConfig(task, new JSONObject().put("other", 1)));
    }
}
