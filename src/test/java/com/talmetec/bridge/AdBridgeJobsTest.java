package com.talmetec.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.ljs.qsztq.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager;
import ad.adapter.AdManager2;
import ad.adapter.NativeAdBridge;
import ad.adapter.ReportPayload;
import app.ad.base.adapter.AdEventStatus;
import app.ad.sdk.render.AdConfig;
import app.stats.SdkManager;

/**
 * The ad engine's calls into the app (AdBridge, as its native library makes them): an ad it hands over and then
 * discards, and the countdown ad screen it has the self-rendered ads of its countdown slot shown in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeJobsTest {
    private Application application;

    @Before
    public void boot() {
        application = ApplicationProvider.getApplicationContext();
        SdkManager.sharedInstance().applicationAttachBaseContext(application, application);
        AdManager.getInstance().applicationAttachBaseContext(application, application);
    }

    /** The engine's JSON for the ad [id]; the key AdManager2 finds an ad by is hidden: its stand-in's value. */
    private static String engineJson(int id) throws Exception {
        return new JSONObject().put(AdData.KEY_ID, String.valueOf(id))
                .put(com.text.codec.base.StringDecoder.decode(new byte[]{}, 147), String.valueOf(id)).toString();
    }

    @Test
    public void anAdTheEngineDiscardsIsMarkedSoAndTheAppIsTold() throws Exception {
        List<Integer> told = new ArrayList<>();
        AdManager.AdParamCallback listener = new AdManager.AdParamCallback() {
            @Override public void onOpenFail(AdData ad, AdEventStatus result, ReportPayload error) { }
            @Override public void onStatusChange(AdData ad, int status) { told.add(status); }
            @Override public void onAdClick(AdData ad) { }
            @Override public void onNativeLoad(AdData ad) { }
        };
        AdManager.getInstance().setADParamCallback(listener);
        try {
            AdBridge.cacheAd(engineJson(4712));
            shadowOf(Looper.getMainLooper()).idle();
            told.clear();
            AdBridge.dismissAd(engineJson(4712));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(AdData.STATUS_DISCARDED, AdManager2.getInstance().getAd(4712).getState());
            assertEquals(List.of(AdData.STATUS_DISCARDED), told);
        } finally {
            AdManager.getInstance().removeADParamCallback(listener);
        }
    }

    @Test
    public void theCountdownScreenShowsItsAdAndOffersItsCloseAfterFifteenSecondsWhichClosesIt() throws Exception {
        // an ad of the countdown slot; its type and slot names are hidden: their stand-ins' values
        AdBridge.cacheAd(new JSONObject(engineJson(4711))
                .put(AdData.KEY_TYPE, app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 5))
                .put(AdData.KEY_SUB_TYPE, com.strings.codec.util.StringCodec.decode(new byte[]{}, 74)).toString());
        shadowOf(Looper.getMainLooper()).idle();
        AdData ad = AdManager2.getInstance().getAd(4711);
        AdConfig loaded = new AdConfig(application, ad);
        loaded.setTitle("Spring sale");
        loaded.setImageBitmap(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        NativeAdBridge.getInstance().setAdData(ad.getId(), loaded);

        // the app's AdManager opens the screen; under the stand-ins the slot's name in loadAd's own check
        // (StringDecoder#18) differs from createAdView's (StringCodec#74), so loadAd then drops the ad's info
        NativeAdBridge.getInstance().showAdAsync(ad, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(CountdownAdActivity.class.getName(), intent.getComponent().getClassName());
        NativeAdBridge.getInstance().setAdData(ad.getId(), loaded);
        // the ad id's extra name is hidden twice (StringDecoder#249 where AdManager puts it, #147 where the screen
        // reads it); under the stand-ins they differ, so the screen is opened with the name it reads
        intent.putExtra(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 147), ad.getId());
        CountdownAdActivity screen = Robolectric.buildActivity(CountdownAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.chj)).getChildCount());
        View close = screen.findViewById(R.id.shq);
        assertEquals(View.GONE, close.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.i7e).getVisibility());
        close.performClick();
        assertTrue(screen.isFinishing());
    }
}
