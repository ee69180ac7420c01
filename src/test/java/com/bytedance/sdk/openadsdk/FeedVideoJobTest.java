package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.core.config2.AdEventReporter;
import com.bytedance.sdk.openadsdk.standin.AdServerStandIn;
import com.OooO.ooo.o.Oooo;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A feed video ad plays through the SDK's video controller in its video view. */
@RunWith(RobolectricTestRunner.class)
public class FeedVideoJobTest {
    private Context context;
    private AdServerStandIn server;
    private FrameLayout container;
    private View videoView;

    @Before
    public void startSdk() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        server = AdSdkJobsTest.startSdk(context, true);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private boolean logged(String text) {
        AdEventReporter.getConfig().flush();
        return AdSdkJobsTest.logged(server, text);
    }

    /** The ad's video as the SDK reads it: its model (url, length in seconds) under the keys the SDK's decoders give. */
    private static JSONObject video(String url, int seconds) throws Exception {
        JSONObject model = new JSONObject().put(OooOOoo.OooOOoo(new byte[]{}, 201), url).put(Oooo.OooOOoo(new byte[]{}, 140), seconds);
        return new JSONObject().put(OooOOoo.OooOOoo(new byte[]{}, 67), model);
    }

    /** Loads the feed test ad as a video ad, listens to its video and puts its view on screen. */
    private List<String> showFeedVideo(JSONObject video) throws Exception {
        server.putTestAdField("image_mode", 5);
        server.putTestAdField("video", video);
        final List<TTFeedAd> ads = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(new AdSlot.Builder().setCodeId("901121001").setAdCount(1)
                .setImageAcceptedSize(640, 360).build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> loaded) {
                ads.addAll(loaded);
            }
        });
        idleUntil(() -> !ads.isEmpty());
        final List<String> events = new ArrayList<>();
        ads.get(0).setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                events.add("error " + errorCode);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                events.add("start");
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                events.add("pause");
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                events.add("continue");
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                if (!events.contains("progress") && current > 0 && duration == 5000) {
                    events.add("progress");
                }
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                events.add("complete");
            }
        });
        videoView = ads.get(0).getAdView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        container.addView(videoView);
        events.add(videoView.getParent() == container ? "shown" : "not shown");
        return events;
    }

    @Test
    public void feedVideoPlaysThroughTheSdkControllerPausesOffScreenAndEnds() throws Exception {
        List<String> events = showFeedVideo(video("http://127.0.0.1/video/test.mp4", 5));
        idleUntil(() -> events.contains("progress"));
        assertEquals("start", events.get(1));
        container.removeView(videoView);
        container.addView(videoView);
        idleUntil(() -> events.contains("complete"));
        assertTrue(events.toString(), events.contains("pause") && events.contains("continue"));
        idleUntil(() -> logged("play_start") && logged("feed_play") && logged("feed_over"));
    }

    @Test
    public void aVideoWithoutLengthFailsToTheListenerAndTheReport() throws Exception {
        List<String> events = showFeedVideo(video("http://127.0.0.1/video/test.mp4", 0));
        idleUntil(() -> events.contains("error -1010"));
        assertTrue(events.toString(), !events.contains("start"));
        idleUntil(() -> logged("play_status") && logged("play_error"));
    }
}
