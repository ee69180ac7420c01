package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.renririo.BaiduAdapter;

import org.junit.After;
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
import adserver.standin.LocalAdServer;
import app.config.util.SettingsHolder;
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
        Map<String, String> params = new HashMap<>();
        params.put(AdData.KEY_TYPE, "reward");
        params.put(AdData.KEY_CODE_ID, posId);
        return new AdData(params);
    }

    @Test
    public void aRewardVideoFailsWithoutFillThenATestAdIsShownRewardedAndClosed() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkManager.sharedInstance().applicationAttachBaseContext(app, app);
        AdManager.getInstance().applicationAttachBaseContext(app, app);
        BaiduAdapter baidu = new BaiduAdapter();
        baidu.init(Robolectric.buildActivity(Activity.class).setup().get());
        ParamStore source = new ParamStore();
        source.parse("{\"adapter\":\"" + baidu.getName() + "\",\"appId\":\"bd-app\"}");
        baidu.loadAdSource(source);
        assertTrue(AdSdkInitializer.initialized);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
}
