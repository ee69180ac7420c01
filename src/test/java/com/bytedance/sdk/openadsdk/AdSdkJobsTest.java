package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.standin.AdServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The SDK's jobs as the app's ad layer calls them: start, then load an ad through the SDK's own request chain. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkJobsTest {
    private Context context;
    private AdServerStandIn server;

    @Before
    public void startSdk() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        server = AdServerStandIn.start();
        server.serveTestAd(false);
        server.clearRequests();
        final boolean[] started = {false};
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("5001121").appName("Weather").build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                started[0] = true;
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        await(() -> started[0]);
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private boolean received(String path) {
        for (AdServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).setAdCount(1).setImageAcceptedSize(640, 360)
                .setExpressViewAcceptedSize(360, 0).setAdLoadType(TTAdLoadType.PRELOAD).build();
    }

    private static List<Object> loadFeed(TTAdNative adNative) {
        final List<Object> result = new ArrayList<>();
        adNative.loadFeedAd(slot("901121001"), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                result.add(code);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                result.addAll(ads);
            }
        });
        await(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void feedAdRequestGetsNoFillThenTheTestAdWhenTheServerHasOne() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        assertEquals(ErrorCodes.NO_AD, loadFeed(adNative).get(0));
        assertTrue(received("/ads"));

        server.serveTestAd(true);
        TTFeedAd ad = (TTFeedAd) loadFeed(adNative).get(0);
        assertEquals("Test ad", ad.getTitle());
        assertEquals(1, ad.getImageList().size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        TextView button = new TextView(activity);
        container.addView(button);
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();
        ad.registerViewForInteraction(container, Collections.singletonList(button), Collections.emptyList(),
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd clicked) {
                        events.add("click");
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd clicked) {
                        events.add("creative");
                    }

                    @Override
                    public void onAdShow(TTNativeAd shown) {
                        events.add("show");
                    }
                });
        await(() -> events.contains("show"));
        button.performClick();
        await(() -> events.contains("click"));
    }

    @Test
    public void splashLoadsRendersShowsAndCloses() {
        final List<Object> result = new ArrayList<>();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadSplashAd(slot("887121003"), splashListener(result), 5000);
        await(() -> !result.isEmpty());
        assertEquals(ErrorCodes.NO_AD, ((CSJAdError) result.get(0)).getCode());

        result.clear();
        server.serveTestAd(true);
        adNative.loadSplashAd(slot("887121003"), splashListener(result), 5000);
        await(() -> result.contains("rendered"));
        CSJSplashAd ad = (CSJSplashAd) result.get(0);
        final List<String> events = new ArrayList<>();
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd shown) {
                events.add("show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd clicked) {
                events.add("click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd closed, int closeType) {
                events.add("close" + closeType);
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(ad.getSplashView());
        await(() -> events.contains("show"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.contains("close2"));
    }

    private static TTAdNative.CSJSplashAdListener splashListener(final List<Object> result) {
        return new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                result.add(ad);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                result.add(error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                result.add("rendered");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                result.add(error);
            }
        };
    }

}
