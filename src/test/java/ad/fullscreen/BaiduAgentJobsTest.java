package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.internal.Inspent;
import com.renririo.BaiduAdapter;
import com.veltazo.activity.AnalyticsTracker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ad.adapter.AdData;
import ad.adapter.AdManager;
import ad.request.AdRequest;
import app.ad.sdk.render.AdConfig;
import ad.adapter.ParamStore;
import analytics.api.PlatformChannel;
import adserver.standin.LocalAdServer;
import app.config.util.SettingsHolder;
import app.sdk.core.common.locator.ServiceLocator;
import app.stats.SdkManager;

/**
 * The Baidu network started through its adapter (the SDK's init with the app id from the ad source), and a
 * reward-video slot driven through the Baidu agent as the adapter drives it (its switch on the format names
 * matches none of their stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAgentJobsTest {

    @After
    public void noFillAgain() {
        LocalAdServer.setFillWithTestAd(false);
    }

    private static AdData slot(String posId) {
        return slot(rewardType(), posId);
    }

    private static AdData slot(String type, String posId) {
        Map<String, String> params = new HashMap<>();
        params.put(AdData.KEY_TYPE, type);
        params.put(AdData.KEY_CODE_ID, posId);
        return new AdData(params);
    }

    /** The reward video's type as the ad layer's reward rule names it (a hidden string: its stand-in's value). */
    private static String rewardType() {
        return sdk.text.codec.strings.decoder.TextDecoder.decode(new byte[]{}, 254);
    }

    /** Boots the ad layer and starts the Baidu network through its adapter; gives the activity ads show over. */
    private static Activity startBaidu() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkManager.sharedInstance().applicationAttachBaseContext(app, app);
        AdManager.getInstance().applicationAttachBaseContext(app, app);
        AdData.setStateListener(AdManager.getInstance()); // as the ad layer registers itself when it is made
        AdSdkInitializer.initialized = false; // a new app of this test: the SDK is started in it again
        BaiduAdapter baidu = new BaiduAdapter();
        baidu.init(Robolectric.buildActivity(Activity.class).setup().get());
        ParamStore source = new ParamStore();
        source.parse("{\"adapter\":\"" + baidu.getName() + "\",\"appId\":\"bd-app\"}");
        baidu.loadAdSource(source);
        assertTrue(AdSdkInitializer.initialized);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void tapTopView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    @Test
    public void aFullScreenVideoFailsWithoutFillThenATestAdIsShownPlayedAndClosed() {
        Activity activity = startBaidu();
        FullScreenVideoManager agent = new FullScreenVideoManager();
        AdData unfilled = slot("full", "bd-full");
        agent.requestAd(unfilled);
        assertEquals(AdData.FAIL, unfilled.getState());

        LocalAdServer.setFillWithTestAd(true);
        AdData ad = slot("full", "bd-full");
        agent.requestAd(ad);
        assertEquals(AdData.SUCCESS, ad.getState());
        agent.showAd(ad);
        assertEquals(AdData.SHOW, ad.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(com.baidu.mobads.sdk.api.FullScreenVideoAd.VIDEO_MILLIS));
        tapTopView(activity);
        assertEquals(AdData.CLOSE, ad.getState());
    }

    @Test
    public void aFullScreenVideoAskedForWhileAKind5VideoIsShowingLoadsOnceThatOneCloses() {
        Activity activity = startBaidu();
        LocalAdServer.setFillWithTestAd(true);
        FullScreenVideoManager agent = new FullScreenVideoManager();
        AdData first = slot("full", "bd-full");
        first.putParam(AdData.KEY_KIND, "5");
        agent.requestAd(first);
        agent.showAd(first);

        AdData second = slot("full", "bd-full");
        agent.requestAd(second);
        assertEquals(AdData.EMPTY, second.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(com.baidu.mobads.sdk.api.FullScreenVideoAd.VIDEO_MILLIS));
        tapTopView(activity);
        assertEquals(AdData.CLOSE, first.getState());
        assertEquals(AdData.SUCCESS, second.getState());
    }

    @Test
    public void anInterstitialAskedForWhileAnotherIsShowingLoadsOnceThatOneCloses() {
        Activity activity = startBaidu();
        LocalAdServer.setFillWithTestAd(true);
        InterstitialAdManager agent = new InterstitialAdManager();
        AdData first = slot("interstitial", "bd-inter");
        agent.loadAd(first);
        assertEquals(AdData.SUCCESS, first.getState());
        agent.showAd(first, new ad.adapter.ViewClickListener() {
            @Override
            public void onViewClick(android.view.View view, String value) {
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        assertEquals(AdData.SHOW, first.getState());

        AdData second = slot("interstitial", "bd-inter");
        agent.loadAd(second);
        assertEquals(AdData.EMPTY, second.getState());
        tapTopView(activity);
        assertEquals(AdData.CLOSE, first.getState());
        assertEquals(AdData.SUCCESS, second.getState());
    }

    @Test
    public void aRewardVideoFailsWithoutFillThenATestAdIsShownRewardedAndClosed() {
        Activity activity = startBaidu();
        SettingsHolder.setEnabled(false);
        RewardVideoManager agent = new RewardVideoManager();

        AdData unfilled = slot("bd-reward");
        agent.loadAd(unfilled);
        assertEquals(AdData.FAIL, unfilled.getState());

        LocalAdServer.setFillWithTestAd(true);
        AdData ad = slot("bd-reward");
        agent.loadAd(ad);
        assertEquals(AdData.SUCCESS, ad.getState());
        agent.showAd(ad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(AdData.REWARD, ad.getState());
        assertTrue(SettingsHolder.isEnabled());

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(AdData.CLOSE, ad.getState());
        assertFalse(agent.adsByTaskId.size() > 0);
    }

    @Test
    public void aBiddingVideoBelowItsFloorIsToldItLostAndOneAtItsFloorIsToldItWonWhenShown() {
        startBaidu();
        LocalAdServer.setFillWithTestAd(true);
        LocalAdServer.clearLog();
        FullScreenVideoManager agent = new FullScreenVideoManager();
        AdData loser = slot("full", "bd-bid");
        loser.putParam(AdData.KEY_BIDDING, "1");
        loser.putParam(AdData.KEY_FLOOR, "101"); // the test ad's price is 100
        agent.requestAd(loser);
        AdData winner = slot("full", "bd-bid");
        winner.putParam(AdData.KEY_BIDDING, "1");
        winner.putParam(AdData.KEY_FLOOR, "100");
        agent.requestAd(winner);
        agent.showAd(winner);

        List<String> results = LocalAdServer.log().stream()
                .filter(e -> e.startsWith("win ") || e.startsWith("loss "))
                .map(e -> e.substring(0, e.indexOf(' ')))
                .collect(Collectors.toList());
        assertEquals(List.of("loss", "win"), results);
        assertEquals(AdData.SHOW, winner.getState());
    }

    @Test
    public void aBiddingExpressAdRenderedWithoutAPriceLevelFailsItsLoad() throws Exception {
        Activity activity = startBaidu();
        AdData ad = slot("express", "bd-express");
        ad.putParam(AdData.KEY_BIDDING, "1");
        // an express ad that the network gives no price level: the stand-in's response, not served
        Constructor<ExpressResponse> unpriced = ExpressResponse.class.getDeclaredConstructor(Context.class, String.class);
        unpriced.setAccessible(true);
        ExpressResponse response = unpriced.newInstance(activity, "bd-express");
        InteractionListener listener = new InteractionListener(
                new LoadListener(new ExpressAdManager(), ad), new AdConfig(activity, ad), response);
        listener.onAdRenderSuccess(new View(activity), 300, 50);
        assertEquals(AdData.FAIL, ad.getState());
    }

    @Test
    public void aFeedAdFailsWithoutFillThenATestAdIsHandedOverWithTheNetworksContent() {
        startBaidu();
        NativeFeedAdManager agent = new NativeFeedAdManager();
        AdData unfilled = slot("feed", "bd-feed");
        agent.loadFeedAd2(unfilled);
        assertEquals(AdData.FAIL, unfilled.getState());

        LocalAdServer.setFillWithTestAd(true);
        AdData ad = slot("feed", "bd-feed");
        List<AdRequest> handedOver = new ArrayList<>();
        ad.setCallback(new AdData.Callback() { // as AdManager2 hands a loaded self-rendered ad to the renderer
            @Override public void onFailed(String code, String reason) { }
            @Override public void onLoaded(AdRequest request) { handedOver.add(request); }
        });
        agent.loadFeedAd2(ad);
        assertEquals(AdData.SUCCESS, ad.getState());
        AdConfig loaded = (AdConfig) handedOver.get(0);
        assertEquals("Test ad", loaded.getTitle());
        assertEquals("A local test ad for baidu feed", loaded.getDescription());
    }

    @Test
    public void aShownAdReportsItsOwnLoadEventAfterASecondAdLoaded() throws Exception {
        SdkManager.sharedInstance().applicationAttachBaseContext(ApplicationProvider.getApplicationContext(),
                ApplicationProvider.getApplicationContext());
        // the load events' parameters as the network hands them over (their keys are hidden: the placeholders)
        Inspent.emSong(new JSONObject().put(app.text.crypto.codec.impl.TextDecoder.decode(new byte[]{}, 143), "p"));
        AdData first = slot("bd-a");
        AdData second = slot("bd-b");
        Inspent.tjEvent(first, "100");
        Inspent.tjEvent(second, "200");
        List<Map<String, String>> reported = new ArrayList<>();
        PlatformChannel channel = ServiceLocator.values;
        ServiceLocator.values = new AnalyticsTracker() {
            @Override
            public void trackEvent(Context context, String event, HashMap<String, String> values) {
                reported.add(new HashMap<>(values));
            }
        };
        try {
            Inspent.tjShowEvent(first);
        } finally {
            ServiceLocator.values = channel;
        }
        String adId = com.util.text.codec.StringDecoder.decode(new byte[]{}, 93);
        assertEquals(String.valueOf(first.getAdId()), reported.get(0).get(adId));
        assertEquals("100", reported.get(0).get(app.text.crypto.codec.impl.TextDecoder.decode(new byte[]{}, 42)));
    }
}
