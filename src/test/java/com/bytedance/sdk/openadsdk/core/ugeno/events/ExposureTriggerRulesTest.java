package com.bytedance.sdk.openadsdk.core.ugeno.events;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.strings.runtime.codec.StringDecoder;

import decoder.strings.keyed.runtime.table.KeyedStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A template's exposure trigger fires once when the play reaches its share of the total, and again after a restart. */
@RunWith(RobolectricTestRunner.class)
public class ExposureTriggerRulesTest {
    @Test
    public void firesOnceAtItsShareAndRearmsWhenPlayRestarts() throws Exception {
        ExposureTrigger trigger = new ExposureTrigger(ApplicationProvider.getApplicationContext());
        trigger.config = ActionModel.parse(new JSONObject().put("id", "exposure"), null);
        trigger.params = new HashMap<>();
        // the trigger names its percentage under hidden keys: the decoder stand-ins' names for them
        trigger.params.put(KeyedStringDecoder.decode(new byte[]{}, 164), "");
        trigger.params.put(StringDecoder.decode(new byte[]{}, 48), "50");
        List<String> fired = new ArrayList<>();
        trigger.listener = (view, id, action) -> fired.add(action.optString("id"));

        trigger.execute(40, 100);
        assertEquals(0, fired.size());
        trigger.execute(50, 100);
        trigger.execute(70, 100);
        assertEquals(1, fired.size());
        assertEquals("exposure", fired.get(0));
        trigger.execute(0, 100);
        trigger.execute(60, 100);
        assertEquals(2, fired.size());
    }
}
