package com.bytedance.sdk.openadsdk.core.plugin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import androidx.test.core.app.ApplicationProvider;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plugin service the SDK finds by AutoService, with no plugin installed (the plugin host is a stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PitayaPluginTest {
    @Test
    public void withoutThePluginCallsFailCleanly() {
        AdPluginService service = AutoService.get(AdPluginService.class);
        assertTrue(service instanceof PitayaPlugin);
        assertFalse(service.isReady());

        // a subscription is answered with the failure and the event's key
        final PluginArgsReader[] answer = {null};
        service.subscribe("show", new JSONObject(), new PluginCallHandler() {
            @Override
            public PluginValueSet onCallEvent(int eventType, PluginEventArgs result) {
                answer[0] = result.getArgs();
                return null;
            }
        });
        assertNotNull(answer[0]);
        assertFalse(answer[0].isSuccess());
        assertEquals(-6, answer[0].getUseTime());
        assertEquals("show", answer[0].getValueSet().stringValue(5));

        // the init is refused (-1), and the plugin stays not ready
        final Object[] init = {null};
        service.initialize(ApplicationProvider.getApplicationContext(), args -> init[0] = args);
        assertEquals(-1, ((SparseArray<?>) init[0]).get(-99999987));
        assertFalse(service.isReady());
    }
}
