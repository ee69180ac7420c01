/*
 * Checks how the live-room code treats ads with and without live data when no live plugin is
 * loaded. The helper builds an ad from JSON, adding a live_info object and a live_scheme only for
 * the live case. The first test expects the click step to decline a live ad, then asks the
 * LiveManager singleton directly. The second test collects the numeric codes that isLiveAd,
 * openLive and checkLive return in each case.
 */
package com.bytedance.sdk.openadsdk.core.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.core.click.handler.AdRequestHandler;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LiveRequest;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A live-room ad clicked through the SDK's click step: the live handler has no live plugin here, so it answers "not ready". */
@RunWith(RobolectricTestRunner.class)
public class LiveAdJobTest {
    /**
     * The application context is enough, since none of these calls is given an activity.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Both kinds of ad share the ad id and request id; a live ad also gets room id 42 and the
     * matching scheme.
     */
    private static AdInfo4 ad(boolean live) throws Exception {
        JSONObject json = new JSONObject().put("ad_id", "7001").put("req_id", "r1");
        if (live) {
            json.put("live_info", new JSONObject().put("room_id", "42")).put("live_scheme", "room://42");
        }
        return new AdInfo4(json);
    }

    @Test
    public void liveAdClickGoesToTheLiveHandlerWhichIsNotReadySoTheStepDoesNotTakeIt() throws Exception {
        AdRequestHandler step = new AdRequestHandler(ad(true), context, "session", "feed");
        // handle returning false is the declined outcome the test name describes.
        assertFalse(step.handle(new HashMap<String, Object>()));

        LiveManager live = LiveManager.getInstance();
        assertTrue(live.isLiveAd(ad(true)));
        // A live ad is expected to get code 1 from openLive, the "not ready" answer the test name
        // refers to.
        assertEquals(1, live.openLive(context, ad(true), new HashMap<String, Object>()));
    }

    @Test
    public void adsWithoutLiveInfoOrSchemeAreNotLiveRoomsAndRoomsNeedThePlugin() throws Exception {
        LiveManager live = LiveManager.getInstance();
        assertFalse(live.isLiveAd(ad(false)));
        // A non-live ad gets a different code, 6, so the two failures can be told apart.
        assertEquals(6, live.openLive(context, ad(false), new HashMap<String, Object>()));
        assertEquals(0, live.checkLive(ad(false), new LiveRequest(), "u"));
        // checkLive answers 0 for a non-live ad and -1 for a live one, the case that needs the
        // plugin.
        assertEquals(-1, live.checkLive(ad(true), new LiveRequest(), "u"));
        // The string overload tells an empty room id (10) apart from a non-empty one (12).
        assertEquals(10, live.openLive(""));
        assertEquals(12, live.openLive("42"));
    }
}
