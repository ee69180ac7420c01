package com.bytedance.sdk.openadsdk.core.adplugin;

import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.download.adplugin.listener.ScriptEventListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The download events the plugin's script listeners receive. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadHelperTest {

    @Test
    public void aScriptListenerStillHearsEventsAfterAGarbageCollection() throws Exception {
        boolean[] heard = {false};
        AdDownloadHelper.addListener(1000, new ScriptEventListener() {
            @Override
            public boolean onEvent(int id, String json, String tag, String label, Object extra) {
                heard[0] = true;
                return true;
            }
        });
        WeakReference<Object> probe = new WeakReference<>(new Object());
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
        AdDownloadHelper.dispatchEvent("click", "download", new JSONObject(), null);
        assertTrue(heard[0]);
    }
}
