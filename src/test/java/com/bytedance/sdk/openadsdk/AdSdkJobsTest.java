package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.adsdk.ugeno.animation.ViewFactory;
import com.bytedance.adsdk.ugeno.animation.ViewRegistry;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;
import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.core.component.splash.CSJSplashAdImpl;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.ugeno.component.frame.FrameComponent;
import com.bytedance.sdk.openadsdk.core.config2.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller2.RewardDialogController;
import hidden.strings.Placeholder;
import com.OooO.ooo.o.Oooo;
import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;
import com.bytedance.sdk.openadsdk.core.component.reward.playback.RewardVideoController2;
import com.bytedance.sdk.openadsdk.standin.AdServerStandIn;

import app.text.crypto.codec.TextDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.obfuscation.strings.runtime.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The SDK's jobs as the app's ad layer calls them: start, load each format through the SDK's request chain, show it. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkJobsTest {
    private Context context;
    private AdServerStandIn server;

    @Before
    public void startSdk() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        server = startSdk(context, false);
    }

    /** Starts the ad server stand-in (a test ad or no fill) and the SDK, and waits for the SDK's start. */
    static AdServerStandIn startSdk(Context context, boolean fill) throws Exception {
        AdServerStandIn server = AdServerStandIn.start();
        server.serveTestAd(fill);
        server.serveUgenoTemplate(null);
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
        return server;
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

    private boolean logged(String text) {
        return logged(server, text);
    }

    /** Whether the event log server got a report with {@code text}. */
    static boolean logged(AdServerStandIn server, String text) {
        for (AdServerStandIn.Request r : server.getRequests()) {
            if (r.path.equals(AdEventReporter.LOG_PATH) && r.body != null && r.body.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).setAdCount(1).setImageAcceptedSize(640, 360)
                .setExpressViewAcceptedSize(360, 0).setAdLoadType(TTAdLoadType.PRELOAD).build();
    }

    @Test
    public void feedAdGetsNoFillThenTheTestAdWhichShowsAndTakesClicks() {
        final List<Object> result = new ArrayList<>();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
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
        assertEquals(ErrorCodes.NO_AD, result.get(0));
        assertTrue(received("/ads"));

        result.clear();
        server.serveTestAd(true);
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
        TTFeedAd ad = (TTFeedAd) result.get(0);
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
        // the SDK's click steps opened the ad's target: a link ad (interaction type 2) opens its url
        Intent opened = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertTrue(opened.getDataString().endsWith("/landing"));
    }

    @Test
    public void expressAdRendersItsViewAndShowsIt() {
        server.serveTestAd(true);
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(slot("901121002"), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> loaded) {
                ads.addAll(loaded);
            }
        });
        await(() -> !ads.isEmpty());
        final List<String> events = new ArrayList<>();
        final View[] rendered = new View[1];
        TTNativeExpressAd ad = ads.get(0);
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                events.add("click");
            }

            @Override
            public void onAdShow(View view, int type) {
                events.add("show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                events.add("fail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                rendered[0] = view;
                events.add("rendered");
            }
        });
        ad.render();
        await(() -> events.contains("rendered"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(rendered[0]);
        await(() -> events.contains("show"));
    }

    @Test
    public void expressAdWithAUgenoTemplateIsDrawnFromIt() throws Exception {
        // the node types the SDK registers (their names are hidden), as the template tree test does
        ViewRegistry.register("frame", new ViewFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public BaseView<View> create(Context context) {
                return new FrameComponent(context);
            }
        });
        ViewRegistry.register("text", new ViewFactory() {
            @SuppressWarnings("unchecked")
            @Override
            public BaseView<View> create(Context context) {
                return (BaseView) new BaseTextWidget(context);
            }
        });
        // node: {name, title, children}, under the keys the template parser reads
        JSONObject text = new JSONObject().put(key(15), "text").put(key(154), "Drawn from the template");
        JSONObject frame = new JSONObject().put(key(15), "frame").put(key(30), new JSONArray().put(text));
        server.serveUgenoTemplate(new JSONObject().put(key(110), frame));
        server.serveTestAd(true);
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(slot("901121002"), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> loaded) {
                ads.addAll(loaded);
            }
        });
        await(() -> !ads.isEmpty());
        final List<String> events = new ArrayList<>();
        final View[] rendered = new View[1];
        ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                events.add("show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                events.add("fail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                rendered[0] = view;
                events.add("rendered");
            }
        });
        ads.get(0).render();
        await(() -> !events.isEmpty());
        assertEquals("rendered", events.get(0));
        assertTrue(received("/template/ugeno"));
        FrameLayout template = (FrameLayout) ((FrameLayout) rendered[0]).getChildAt(0);
        assertEquals("Drawn from the template", ((TextView) template.getChildAt(0)).getText().toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(rendered[0]);
        await(() -> events.contains("show"));
    }

    private static String key(int index) {
        return StringDecoder.decode(new byte[0], index);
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
        final List<String> events = new ArrayList<>();
        CSJSplashAd ad = listenTo((CSJSplashAd) result.get(0), events);
        assertTrue(ad.getSplashView() instanceof TsView);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        activity.setContentView(ad.getSplashView());
        await(() -> events.contains("show"));
        // the splash cache that loaded it is told of the show (SplashLoader.loadSplashAd): it keeps the shown ad's id
        assertEquals(((CSJSplashAdImpl) ad).getMaterial().getAdId(), CacheFactory.getStore(TextDecoder.decode(new byte[]{}, 22))
                .getString(TextDecoder.decode(new byte[]{}, 113), null));
        // the countdown holds while the page has lost focus, moved to another container too, and goes on when it comes back
        page.windowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(events.contains("close2"));
        FrameLayout other = new FrameLayout(activity);
        activity.setContentView(other);
        other.addView(ad.getSplashView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(events.contains("close2"));
        page.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.contains("close2"));
    }

    @Test
    public void splashCountsDownOnlyOnScreenAndSkipClosesIt() {
        final List<String> events = new ArrayList<>();
        CSJSplashAd ad = loadTestSplash(events);
        TsView view = (TsView) ad.getSplashView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue("not on screen: neither shown nor timed out", events.isEmpty());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
        await(() -> events.contains("show"));
        view.getCountDownView().getView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(java.util.Arrays.asList("show", "close1"), events);
    }

    @Test
    public void splashClickedBeforeSeenOnScreenIsShownFirst() {
        final List<String> events = new ArrayList<>();
        CSJSplashAd ad = loadTestSplash(events);
        ad.getSplashView().performClick();
        events.removeIf(event -> event.startsWith("close")); // the click's close is not what this checks
        assertEquals(java.util.Arrays.asList("show", "click"), events);
    }

    /** Loads the stand-in server's test splash and records its show, clicks and closes ("close" + type). */
    private CSJSplashAd loadTestSplash(List<String> events) {
        server.serveTestAd(true);
        final List<Object> result = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(slot("887121003"), splashListener(result), 5000);
        await(() -> result.contains("rendered"));
        return listenTo((CSJSplashAd) result.get(0), events);
    }

    private static CSJSplashAd listenTo(CSJSplashAd ad, final List<String> events) {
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
        return ad;
    }

    /** Loads a reward video from the stand-in server (its test ad, when the test asked for one). */
    private List<TTRewardVideoAd> loadRewardVideo() {
        final List<TTRewardVideoAd> ads = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(slot("945121004"), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ads.add(ad);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
        await(() -> !ads.isEmpty());
        return ads;
    }

    /** Records what the reward page tells the media (show, click, close, complete, reward:valid, skip). */
    private static final class RewardEvents implements TTRewardVideoAd.RewardAdInteractionListener {
        private final List<String> events;

        RewardEvents(List<String> events) {
            this.events = events;
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdVideoBarClick() {
            events.add("click");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onVideoComplete() {
            events.add("complete");
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            events.add("reward:" + rewardVerify);
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        }

        @Override
        public void onSkippedVideo() {
            events.add("skip");
        }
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

    @Test
    public void rewardVideoPlaysToItsEndAndPaysTheReward() {
        server.serveTestAd(true);
        final List<TTRewardVideoAd> ads = loadRewardVideo();
        final List<String> events = new ArrayList<>();
        ads.get(0).setRewardAdInteractionListener(new RewardEvents(events));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ads.get(0).showRewardVideoAd(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TTBaseVideoActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TTBaseVideoActivity> video = Robolectric.buildActivity(TTBaseVideoActivity.class, started).setup();
        assertTrue(events.contains("show"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(events.contains("complete"));
        await(() -> events.contains("reward:true"));
        assertTrue(received("/check"));
        // the page's reward result goes to the log server with the play's progress
        AdEventReporter.getConfig().flush();
        await(() -> logged("\\\"completed\\\":true"));
        video.pause().stop().destroy();
        assertTrue(events.contains("close"));
        assertFalse(events.contains("skip"));
    }

    @Test
    public void rewardPageCountdownIsDrivenByTheVideoRewardControllerWhenTheAdsSettingsTurnItOn() throws Exception {
        server.serveTestAd(true);
        // the ad's reward settings (l_info) under the names the SDK reads them by (stand-in decoders' placeholders)
        server.putTestAdField("l_info", new org.json.JSONObject()
                .put(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 125), true)
                .put(guard.text.crypto.impl.decode.TextDecoder.decode(new byte[]{}, 135), 1));
        final List<TTRewardVideoAd> ads = loadRewardVideo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ads.get(0).showRewardVideoAd(host);
        TTBaseVideoActivity video = Robolectric.buildActivity(TTBaseVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FrameLayout root = (FrameLayout) ((android.view.ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        // the controller writes the seconds left of the 15 s video; the close button waits for the end
        assertEquals("12" + shield.runtime.text.cipher.core.TextCipher.decode(new byte[]{}, 142), ((TextView) root.getChildAt(2)).getText().toString());
        assertEquals(View.GONE, root.getChildAt(3).getVisibility());
    }

    @Test
    public void rewardPageShowsTheRetentionDialogAtTheAdsWatchTimeAndGoesOnWhenTheUserKeepsWatching() throws Exception {
        server.serveTestAd(true);
        // the ad's retention settings (km_info: dialog style 2 after 3 s) under the names the SDK reads them by
        server.putTestAdField("km_info", new JSONObject().put(Placeholder.of("SecondaryStringDecoder", 57),
                new JSONObject().put(Placeholder.of("SecondaryStringDecoder", 98), 2).put(Placeholder.of("SecondaryStringDecoder", 251), 3)));
        final List<TTRewardVideoAd> ads = loadRewardVideo();
        final List<String> events = new ArrayList<>();
        ads.get(0).setRewardAdInteractionListener(new RewardEvents(events));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ads.get(0).showRewardVideoAd(host);
        TTBaseVideoActivity video = Robolectric.buildActivity(TTBaseVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(video.getPlayController() instanceof RewardDialogController);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // the video waits while the dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, video.getPlayedSeconds());
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup buttons = (ViewGroup) content.getChildAt(0);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertTrue(events.contains("complete"));
        await(() -> events.contains("reward:true"));
        assertFalse(events.contains("skip"));
    }

    @Test
    public void rewardPagePlaysTheAdsVideoThroughTheSdksPlayerAndPausesWithThePage() throws Exception {
        server.serveTestAd(true);
        // the ad's video model (url, length in seconds) under the keys the SDK's decoders give
        server.putTestAdField("video", new JSONObject().put(OooOOoo.OooOOoo(new byte[]{}, 67), new JSONObject()
                .put(OooOOoo.OooOOoo(new byte[]{}, 201), "http://127.0.0.1/video/reward.mp4").put(Oooo.OooOOoo(new byte[]{}, 140), 20)));
        final List<TTRewardVideoAd> ads = loadRewardVideo();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ads.get(0).showRewardVideoAd(host);
        ActivityController<TTBaseVideoActivity> page = Robolectric.buildActivity(TTBaseVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RewardVideoController2 player = page.get().getVideoPlayer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isPlaying());
        assertTrue(player.getPlayPosition() > 0);
        page.pause();
        assertFalse(player.isPlaying());
        page.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void fullScreenVideoCanBeSkippedAfterFiveSeconds() {
        server.serveTestAd(true);
        final List<TTFullScreenVideoAd> ads = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot("946121005"), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ads.add(ad);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
        await(() -> !ads.isEmpty());
        final List<String> events = new ArrayList<>();
        ads.get(0).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onSkippedVideo() {
                events.add("skip");
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ads.get(0).showFullScreenVideoAd(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        TTBaseVideoActivity video = Robolectric.buildActivity(TTBaseVideoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View skip = null;
        FrameLayout root = (FrameLayout) ((android.view.ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof android.widget.Button) {
                skip = root.getChildAt(i);
            }
        }
        assertNotNull(skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(events.contains("skip"));
        assertTrue(video.isFinishing());
        assertFalse(events.contains("complete"));
    }
}
