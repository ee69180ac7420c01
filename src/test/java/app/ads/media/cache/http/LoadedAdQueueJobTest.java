package app.ads.media.cache.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ad.adapter.AdData;
import ad.adapter.AdManager;
import app.ads.sdk.ui.view.TaskQueue;

/**
 * The ad-event logger the start registers with the ad layer (SdkInitializer) queues each loaded ad for the
 * pending-ad task: one order a slot, dropped once its ad is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadedAdQueueJobTest {

    private static AdData slot(String unit) {
        Map<String, String> params = new HashMap<>();
        params.put(AdData.KEY_TYPE, "interstitial");
        params.put(AdData.KEY_AD_ID, unit);
        return new AdData(params);
    }

    @Test
    public void aLoadedAdWaitsInTheQueueForItsSlotUntilItIsShown() {
        Application app = ApplicationProvider.getApplicationContext();
        AdManager.getInstance().applicationAttachBaseContext(app, app);
        AdData.setStateListener(AdManager.getInstance()); // as the ad layer registers itself when it is made
        AdManager.getInstance().addADParamCallback(new HttpManager());

        AdData first = slot("unit-1");
        first.notifyAdReady();
        AdData second = slot("unit-1");
        second.notifyAdReady();
        assertEquals(1, TaskQueue.instance.getOrders().size());
        assertEquals(first.getSlotId(), TaskQueue.instance.getCurrent().getCode());

        first.notifyShown();
        assertNull(TaskQueue.instance.getCurrent());
    }
}
