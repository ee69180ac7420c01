package com.bytedance.sdk.openadsdk.core.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashPreloadManager2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.control.LoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashRequestInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.control.SplashLoadController;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.standin.AdServerStandIn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash load types (4 looks in the splash cache only, 0 asks the ad server only) and what a splash asks for. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoadRulesTest {
    private final List<Object> results = new ArrayList<>();

    private void load(AdServerStandIn server, int type) {
        load(server, type, new EventLogEntry(), SplashLoader.create());
    }

    private void load(AdServerStandIn server, int type, EventLogEntry log, SplashLoader cache) {
        results.clear();
        server.clearRequests();
        AdSlot2 slot = new AdSlot2(new AdSlot.Builder().setCodeId("887121003").build(), SystemUtils.TYPE_SPLASH);
        new SplashLoadController(new SplashRequestInfo(slot, log), new LoadCallback<SplashAd2, SplashAdData>() {
            @Override
            public void onSuccess(SplashAd2 ad) {
                results.add(ad);
            }

            @Override
            public void onFailure(SplashAdData error) {
                results.add(error);
            }
        }, cache).load(type);
        awaitOneResult();
    }

    private void awaitOneResult() {
        long deadline = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(1, results.size());
    }

    private static boolean askedForAds(AdServerStandIn server) {
        for (AdServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals("/ads")) {
                return true;
            }
        }
        return false;
    }

    @After
    public void serveNoAd() throws Exception {
        AdServerStandIn.start().serveTestAd(false);
    }

    @Test
    public void cacheOnlyAsksNoServerAndServerOnlyDoes() throws Exception {
        TTAdSdk.init(ApplicationProvider.getApplicationContext(), new TTAdConfig.Builder().appId("5001121").build(), null);
        AdServerStandIn server = AdServerStandIn.start();
        server.serveTestAd(true);

        load(server, 4);
        assertTrue(results.get(0) instanceof SplashAdData);
        assertFalse(askedForAds(server));

        load(server, 0);
        assertTrue(results.get(0) instanceof SplashAd2);
        assertTrue(askedForAds(server));

        // A splash the cache holds (the stand-in decoders' keys can't round-trip the SDK's own cache entries) is
        // taken for a well-formed request, without the server; a request the controller calls invalid is refused.
        final SplashAd2 cached = (SplashAd2) results.get(0);
        SplashLoader holding = new SplashPreloadManager2() {
            @Override
            public void loadMaterial(SplashAdData data, String tag, SplashLoadCallback callback) {
                callback.onSuccess(cached);
            }
        };
        load(server, 4, new EventLogEntry(), holding);
        assertEquals(cached, results.get(0));
        assertFalse(askedForAds(server));
        EventLogEntry invalid = new EventLogEntry();
        invalid.field_type = 1;
        load(server, 4, invalid, holding);
        assertTrue(results.get(0) instanceof SplashAdData);
    }

    @Test
    public void splashAsksTheServerForASplashAndASlotWithoutCodeIdIsAnswered() throws Exception {
        TTAdSdk.init(ApplicationProvider.getApplicationContext(), new TTAdConfig.Builder().appId("5001121").build(), null);
        AdServerStandIn server = AdServerStandIn.start();
        server.serveTestAd(true);
        loadSplash(server, "887121004");
        assertTrue(results.get(0) instanceof CSJSplashAd);
        for (AdServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals("/ads")) {
                assertEquals(SystemUtils.TYPE_SPLASH, new JSONObject(r.body).getInt("ad_type"));
            }
        }

        server.serveTestAd(false);
        loadSplash(server, null); // it went unanswered: the cache was read for a slot without an id
        assertTrue(results.get(0) instanceof CSJAdError);
    }

    private void loadSplash(AdServerStandIn server, String codeId) {
        results.clear();
        server.clearRequests();
        TTAdSdk.getAdManager().createAdNative(ApplicationProvider.getApplicationContext()).loadSplashAd(
                new AdSlot.Builder().setCodeId(codeId).build(), new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        results.add(ad);
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        results.add(error);
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    }
                }, 5000);
        awaitOneResult();
    }
}
