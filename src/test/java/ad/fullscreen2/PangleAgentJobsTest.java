package ad.fullscreen2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.standin.AdServerStandIn;
import com.lordalia.headline.HeadlineAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ad.adapter.AdData;
import ad.adapter.AdManager;
import ad.adapter.ParamStore;
import ad.adapter.ViewClickListener;
import app.proxy.activity.ProxyActivity;
import app.stats.SdkManager;
import app.text.crypto.codec.bytes.StringDecoder;

/**
 * The Pangle-style network started through its adapter (the SDK's init with the app id of the ad source), and
 * its agents driven as the adapter drives them (its switch on the format names matches none of their
 * stand-ins), down to the SDK's request chain and the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PangleAgentJobsTest {
    private AdServerStandIn server;
    private Activity activity;

    @Before
    public void startTheNetwork() throws Exception {
        server = AdServerStandIn.start();
        server.serveTestAd(false);
        Application app = ApplicationProvider.getApplicationContext();
        SdkManager.sharedInstance().applicationAttachBaseContext(app, app);
        AdManager.getInstance().applicationAttachBaseContext(app, app);
        AdData.setStateListener(AdManager.getInstance());
        activity = Robolectric.buildActivity(ProxyActivity.class).setup().get(); // the page the agents fall back to
        SdkManager.sharedInstance().activityOnResume(activity);
        HeadlineAdapter adapter = new HeadlineAdapter();
        adapter.init(activity);
        ParamStore source = new ParamStore();
        source.parse("{\"adapter\":\"" + adapter.getName() + "\",\"appId\":\"5001121\"}");
        adapter.loadAdSource(source);
        await(TTAdSdk::isInitSuccess);
    }

    @After
    public void noFillAgain() {
        server.serveTestAd(false);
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

    private static AdData slot(String codeId) {
        Map<String, String> params = new HashMap<>();
        params.put(AdData.KEY_CODE_ID, codeId);
        return new AdData(params);
    }

    private ViewClickListener into(final ViewGroup container) {
        return new ViewClickListener() {
            @Override
            public void onViewClick(View view, String value) {
                container.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        };
    }

    @Test
    public void aRewardVideoFailsWithoutFillThenATestAdIsShownRewardedAndClosed() {
        RewardVideoManager agent = new RewardVideoManager();
        AdData unfilled = slot("945121004");
        agent.loadRewardAd(unfilled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> unfilled.getState() == AdData.FAIL);

        server.serveTestAd(true);
        AdData ad = slot("945121004");
        agent.loadRewardAd(ad);
        await(() -> ad.getState() == AdData.SUCCESS);
        agent.showAd(ad, into(new FrameLayout(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<TTBaseVideoActivity> video = Robolectric.buildActivity(TTBaseVideoActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        await(() -> ad.getState() == AdData.REWARD);
        video.pause().stop().destroy();
        assertEquals(AdData.CLOSE, ad.getState());
        assertEquals(0, agent.rewardAds.size());
    }

    @Test
    public void aSplashFailsWithoutFillThenATestAdIsShownInThePage() {
        SplashManager agent = new SplashManager();
        AdData unfilled = slot("887121003");
        agent.loadSplash(unfilled);
        await(() -> unfilled.getState() == AdData.FAIL);

        server.serveTestAd(true);
        AdData ad = slot("887121003");
        agent.loadSplash(ad);
        await(() -> ad.getState() == AdData.SUCCESS);
        FrameLayout page = new FrameLayout(activity);
        agent.showSplash(ad, into(page));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getChildCount());
    }

    @Test
    public void aBannerFailsWithoutFillThenATestAdIsRenderedIntoThePage() {
        BannerAdLoader agent = new BannerAdLoader();
        FrameLayout page = new FrameLayout(activity);
        AdData unfilled = slot("945121005");
        agent.loadBannerAd(unfilled, into(page));
        await(() -> unfilled.getState() == AdData.FAIL);
        assertEquals(0, page.getChildCount());

        server.serveTestAd(true);
        AdData ad = slot("945121005");
        agent.loadBannerAd(ad, into(page));
        await(() -> ad.getState() == AdData.SHOW);
        assertEquals(1, page.getChildCount());
    }

    @Test
    public void aBiddingBannerLoadedAheadIsRenderedIntoThePageWhenShown() throws Exception {
        server.serveTestAd(true);
        // the test ad's price under the names the agent reads it by (hidden strings: their stand-ins' values)
        server.putTestAdField("media_ext", new JSONObject()
                .put(StringDecoder.decode(new byte[]{}, 61), 100)
                .put(StringDecoder.decode(new byte[]{}, 185), 100)
                .put(StringDecoder.decode(new byte[]{}, 50), 100));
        BannerAdLoader agent = new BannerAdLoader();
        FrameLayout page = new FrameLayout(activity);
        AdData ad = slot("945121005");
        ad.putParam(AdData.KEY_BIDDING, "1");
        agent.requestAd(ad);
        await(() -> ad.getState() == AdData.SUCCESS);
        agent.showAd(ad, into(page));
        await(() -> ad.getState() == AdData.SHOW);
        assertEquals(1, page.getChildCount());
    }

    @Test
    public void aFullScreenVideoFailsWithoutFillThenATestAdIsShownOverThePageAndClosed() {
        FullScreenVideoLoader agent = new FullScreenVideoLoader();
        AdData unfilled = slot("945121007");
        agent.loadAd(unfilled);
        await(() -> unfilled.getState() == AdData.FAIL);

        server.serveTestAd(true);
        AdData ad = slot("945121007");
        agent.loadAd(ad);
        await(() -> ad.getState() == AdData.SUCCESS);
        agent.showAd(ad, into(new FrameLayout(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<TTBaseVideoActivity> video = Robolectric.buildActivity(TTBaseVideoActivity.class, started).setup();
        await(() -> ad.getState() == AdData.SHOW);
        video.pause().stop().destroy();
        assertEquals(AdData.CLOSE, ad.getState());
        assertEquals(0, agent.cachedAds.size());
    }
}
