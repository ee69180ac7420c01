/*
 * Exercises the ad SDK's reward video and splash placements end to end under Robolectric, against
 * a local ad server that logs each request and fills only when asked. Before each test the SDK is
 * initialised and started and a fresh activity is built, and after each test filling is switched
 * off again. Tests record listener callbacks as strings in events and compare the exact sequence.
 * They use settle to finish the SDK's background load and then run the main thread for a chosen
 * time.
 */
package com.qq.e.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adserver.standin.LocalAdServer;

/**
 * The GDT network as the ad layer's GDT agents call it: the SDK starts, loads an ad for a placement from its
 * plugin (whose server has no ad unless the run asks for one) and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdJobsTest {
    /**
     * Callback names are kept in the order they fired, and JUnit gives each test a new instance,
     * so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void startSdk() {
        // Clearing the request log means log assertions see only this test's requests.
        LocalAdServer.clearLog();
        GDTAdSdk.initWithoutStart(ApplicationProvider.getApplicationContext(), "gdt-app");
        GDTAdSdk.start(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void noFillAgain() {
        LocalAdServer.setFillWithTestAd(false);
    }

    /** Runs the SDK's background load, then what it posts to the main thread (for the given time). */
    private void settle(long millis) throws Exception {
        com.qq.e.comm.managers.a.g.submit(() -> { }).get();
        // Main-thread time moves forward by millis, so delayed posts due in that span fire during
        // the call, while 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private RewardVideoAD rewardVideo() {
        return new RewardVideoAD(activity, "reward-pos", new RewardVideoADListener() {
            @Override public void onADLoad() { events.add("load"); }
            @Override public void onVideoCached() { events.add("cached"); }
            @Override public void onADShow() { events.add("show"); }
            @Override public void onADExpose() { events.add("expose"); }
            @Override public void onReward(Map<String, Object> map) { events.add("reward"); }
            @Override public void onADClick() { events.add("click"); }
            @Override public void onVideoComplete() { events.add("complete"); }
            @Override public void onADClose() { events.add("close"); }
            // Errors record their code so tests can match it, for example "error 5004".
            @Override public void onError(AdError error) { events.add("error " + error.getErrorCode()); }
        });
    }

    @Test
    public void rewardVideoHasNoFillByDefault() throws Exception {
        RewardVideoAD ad = rewardVideo();
        ad.loadAD();
        settle(0);
        // With no fill only onError fires, ECPM stays -1, and the server logs a single no-fill
        // request for the placement.
        assertEquals(List.of("error 5004"), events);
        assertEquals(-1, ad.getECPM());
        assertEquals(List.of("request gdt reward_video reward-pos no-fill"), LocalAdServer.log());
    }

    @Test
    public void rewardVideoWithATestAdLoadsShowsRewardsAndCloses() throws Exception {
        LocalAdServer.setFillWithTestAd(true);
        RewardVideoAD ad = rewardVideo();
        ad.loadAD();
        settle(0);
        assertEquals(List.of("load", "cached"), events);
        // At this point the ad is loaded and cached but not yet shown.
        assertFalse(ad.hasShown());

        ad.showAD(activity);
        // Moving forward by the video length lets playback reach its end, so complete and then
        // reward follow show and expose.
        settle(RewardVideoAD.VIDEO_MILLIS);
        assertTrue(ad.hasShown());
        assertEquals(List.of("load", "cached", "show", "expose", "complete", "reward"), events);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Clicking the most recently added child of the activity's content view closes the ad, so
        // close is the last event.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals("close", events.get(events.size() - 1));
        // The exposure is logged at the server as well as reported to the listener.
        assertTrue(LocalAdServer.log().contains("exposure gdt reward_video reward-pos"));
    }

    @Test
    public void splashIsShownCountsDownAndIsDismissed() throws Exception {
        LocalAdServer.setFillWithTestAd(true);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SplashAD splash = new SplashAD(activity, "splash-pos", new SplashADListener() {
            @Override public void onADLoaded(long expireTimestamp) { events.add("loaded"); }
            @Override public void onNoAD(AdError error) { events.add("no ad"); }
            @Override public void onADPresent() { events.add("present"); }
            @Override public void onADExposure() { events.add("exposure"); }
            @Override public void onADClicked() { events.add("clicked"); }
            @Override public void onADTick(long millisUntilFinished) { events.add("tick"); }
            @Override public void onADDismissed() { events.add("dismissed"); }
        });
        // The ad is fetched and then shown in the container, and one settle delivers loaded,
        // present, exposure and a first tick.
        splash.fetchAdOnly();
        splash.showAd(container);
        settle(0);
        assertEquals(List.of("loaded", "present", "exposure", "tick"), events);
        // The splash adds exactly one view to the container.
        assertEquals(1, container.getChildCount());

        // After the full show time the splash dismisses itself and removes its view from the
        // container.
        settle(SplashAD.SHOW_MILLIS);
        assertEquals("dismissed", events.get(events.size() - 1));
        assertEquals(0, container.getChildCount());
    }
}
