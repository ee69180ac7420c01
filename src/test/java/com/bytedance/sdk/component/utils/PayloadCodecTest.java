package com.bytedance.sdk.component.utils;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.config.AdResponseParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A body the SDK sends in the plain form (type 3) comes back as the same text when the parser opens it. */
@RunWith(RobolectricTestRunner.class)
public class PayloadCodecTest {

    @Test
    public void plainEnvelopeRoundTrips() {
        String body = "{\"ads\":[{\"id\":\"7\"}]}";
        android.util.Pair<Integer, org.json.JSONObject> plain = AdResponseParser.getInstance().parsePlain(body);

        assertEquals(3, (int) plain.first);
        assertEquals(body, AdResponseParser.decryptPayload(plain.second, false));
    }
}
