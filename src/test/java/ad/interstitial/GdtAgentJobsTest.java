package ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.ljs.qsztq.R;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.renririo.GdtMediationAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import ad.adapter.AdData;
import ad.adapter.AdManager;
import ad.adapter.ParamStore;
import ad.adapter.ViewClickListener;
import app.ad.sdk.render.AdConfig;
import adserver.standin.LocalAdServer;
import app.config.util.SettingsHolder;
import app.stats.SdkManager;

/**
 * The ad layer booted as the host boots it, the GDT network started through its adapter, and an ad slot
 * loaded and shown through the GDT agent of its format (the adapter's switch on the format names matches
 * none of their stand-ins, so the agents are driven as the adapter would drive them).
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAgentJobsTest {
    private Activity activity;

    @Before
    public void bootTheAdLayer() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkManager.sharedInstance().applicationAttachBaseContext(app, app);
        AdManager.getInstance().applicationAttachBaseContext(app, app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtMediationAdapter gdt = new GdtMediationAdapter();
        gdt.init(activity);
        ParamStore source = new ParamStore();
        source.parse("{\"adapter\":\"" + gdt.getName() + "\",\"appId\":\"gdt-app\"}");
        gdt.loadAdSource(source);
        SettingsHolder.setEnabled(false);
    }

    @After
    public void noFillAgain() throws Exception {
        LocalAdServer.setFillWithTestAd(false);
        java.lang.reflect.Field prefs = app.util2.PrefsHelper.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null); // the next test's app opens its own store
    }

    private static AdData slot(String type, String posId) {
        Map<String, String> params = new HashMap<>();
        params.put(AdData.KEY_TYPE, type);
        params.put(AdData.KEY_CODE_ID, posId);
        return new AdData(params);
    }

    private void settle(long millis) throws Exception {
        com.qq.e.comm.managers.a.g.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ViewClickListener shownIn(Activity activity) {
        return new ViewClickListener() {
            @Override
            public void onViewClick(View view, String value) {
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
    }

    /** A page that keeps the views the agent hands it. */
    private ViewClickListener collecting(java.util.List<View> page) {
        return new ViewClickListener() {
            @Override
            public void onViewClick(View view, String value) {
                page.add(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
    }

    /** The reward video's type as the ad layer's reward rule names it (a hidden string: its stand-in's value). */
    private static String rewardType() {
        return sdk.text.codec.strings.decoder.TextDecoder.decode(new byte[]{}, 254);
    }

    @Test
    public void aRewardVideoSlotFailsWhenTheNetworkHasNoAd() throws Exception {
        AdData ad = slot(rewardType(), "reward-pos");
        new RewardVideoLoader().queueAd(ad);
        settle(0);
        assertEquals(AdData.FAIL, ad.getState());
        assertFalse(SettingsHolder.isEnabled());
    }

    @Test
    public void aRewardVideoWithATestAdIsShownAndItsRewardReachesTheAdLayer() throws Exception {
        LocalAdServer.setFillWithTestAd(true);
        AdData ad = slot(rewardType(), "reward-pos");
        RewardVideoLoader agent = new RewardVideoLoader();
        agent.queueAd(ad);
        settle(0);
        assertEquals(AdData.SUCCESS, ad.getState());

        agent.showAd(ad, shownIn(activity));
        settle(RewardVideoAD.VIDEO_MILLIS);
        assertEquals(AdData.REWARD, ad.getState());
        assertTrue(SettingsHolder.isEnabled());
    }

    @Test
    public void anInterstitialWithATestAdIsLoadedForTheTopActivityShownAndClosed() throws Exception {
        LocalAdServer.setFillWithTestAd(true);
        SdkManager.sharedInstance().activityOnResume(activity);
        AdData ad = slot("interstitial", "interstitial-pos");
        InterstitialAdManager agent = new InterstitialAdManager();
        agent.requestAd(ad);
        settle(0);
        assertEquals(AdData.SUCCESS, ad.getState());

        agent.show(ad, shownIn(activity));
        settle(0);
        assertEquals(AdData.SHOW, ad.getState());
        agent.close(ad);
        settle(0);
        assertEquals(AdData.CLOSE, ad.getState());
    }

    @Test
    public void anInterstitialFailsWhenTheTopActivityIsFinishing() throws Exception {
        SdkManager.sharedInstance().activityOnResume(activity);
        activity.finish();
        AdData ad = slot("interstitial", "interstitial-pos");
        new InterstitialAdManager2().fetchAd(ad);
        AdData plaque = slot("interstitial", "plaque-pos");
        new InterstitialAdManager().requestAd(plaque);
        settle(0);
        assertEquals(AdData.FAIL, ad.getState());
        assertEquals(AdData.FAIL, plaque.getState());
    }

    @Test
    public void aSecondRewardSlotForAPositionWaitsUntilItsLoadedAdIsShownAndClosed() throws Exception {
        LocalAdServer.setFillWithTestAd(true);
        RewardVideoLoader agent = new RewardVideoLoader();
        AdData first = slot(rewardType(), "reward-pos");
        agent.queueAd(first);
        settle(0);
        AdData second = slot(rewardType(), "reward-pos");
        agent.queueAd(second);
        settle(0);
        assertEquals(AdData.EMPTY, second.getState());

        agent.showAd(first, shownIn(activity));
        settle(RewardVideoAD.VIDEO_MILLIS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        settle(0);
        assertEquals(AdData.SUCCESS, second.getState());
    }

    @Test
    public void aBannerFailsWithoutFillThenATestAdIsPutInThePageAndShown() throws Exception {
        SdkManager.sharedInstance().activityOnResume(activity);
        BannerAdManager agent = new BannerAdManager();
        AdData unfilled = slot("banner", "banner-pos");
        agent.show(unfilled, shownIn(activity));
        settle(0);
        assertEquals(AdData.FAIL, unfilled.getState());

        LocalAdServer.setFillWithTestAd(true);
        AdData ad = slot("banner", "banner-pos");
        java.util.List<View> page = new java.util.ArrayList<>();
        agent.show(ad, collecting(page));
        settle(0);
        assertEquals(AdData.SHOW, ad.getState());
        assertEquals(1, page.size());
        assertTrue(((ViewGroup) ((ViewGroup) page.get(0)).getChildAt(0)).getChildCount() > 0);
    }

    @Test
    public void aShownBannerIsClearedOnTimeOutWithoutCrashing() throws Exception {
        LocalAdServer.setFillWithTestAd(true);
        SdkManager.sharedInstance().activityOnResume(activity);
        BannerAdManager agent = new BannerAdManager();
        AdData ad = slot("banner", "banner-pos");
        agent.show(ad, shownIn(activity));
        settle(0);
        agent.load(ad); // the adapter's clear of a timed-out ad
        assertEquals(AdData.SHOW, ad.getState());
    }

    @Test
    public void anExpressAdFailsWithoutFillThenATestAdIsRenderedByTheNetworkAndReady() throws Exception {
        app.util2.PrefsHelper.init(activity); // the store the agent reads its saved width from (opened at the start)
        NativeExpressLoader agent = new NativeExpressLoader();
        AdData unfilled = slot("express", "express-pos");
        agent.loadAd(unfilled);
        settle(0);
        assertEquals(AdData.FAIL, unfilled.getState());

        LocalAdServer.setFillWithTestAd(true);
        AdData ad = slot("express", "express-pos");
        agent.loadAd(ad);
        settle(0);
        assertEquals(AdData.SUCCESS, ad.getState());
        assertSame(agent.getViews().get(ad.getRequestId()), ((AdConfig) ad.getRequest()).getAdView());
    }

    @Test
    public void aSplashFailsWithoutFillThenATestAdIsShownInThePageUntilItsCountdownEnds() throws Exception {
        SplashAdManager agent = SplashAdManager.getInstance();
        AdData unfilled = slot("splash", "splash-pos");
        agent.loadSplash(unfilled);
        settle(0);
        assertEquals(AdData.FAIL, unfilled.getState());

        LocalAdServer.setFillWithTestAd(true);
        AdData ad = slot("splash", "splash-pos");
        agent.loadSplash(ad);
        settle(0);
        java.util.List<View> shown = new java.util.ArrayList<>();
        agent.loadAd(ad, collecting(shown));
        View splash = shown.get(0);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(splash);
        settle(0);
        assertTrue(((ViewGroup) splash.findViewById(R.id.hky)).getChildCount() > 0);

        settle(SplashAD.SHOW_MILLIS);
        assertNull(splash.getParent());
    }

    @Test
    public void aDirectSplashWithoutAPositionLeavesTheDismissedSplashAsItWas() throws Exception {
        LocalAdServer.setFillWithTestAd(true);
        SplashAdManager agent = SplashAdManager.getInstance();
        AdData ad = slot("splash", "splash-pos");
        agent.loadSplash(ad);
        settle(0);
        java.util.List<View> shown = new java.util.ArrayList<>();
        agent.loadAd(ad, collecting(shown));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(shown.get(0));
        settle(0);
        settle(SplashAD.SHOW_MILLIS);
        assertNull(shown.get(0).getParent());
        assertEquals(AdData.SHOW, ad.getState());

        agent.startSplash("", "gdt-app", "");
        assertEquals(AdData.SHOW, ad.getState());
    }
}
