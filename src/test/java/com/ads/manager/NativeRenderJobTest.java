package com.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ljs.qsztq.R;
import com.strings.codec.util.StringCodec;

import app.text.crypto.codec.strings.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.NativeAdBridge;
import ad.adapter.ViewClickListener;
import ad.banner.view.ImageAdView2;
import ad.banner.view.TemplateAdView;
import app.ad.sdk.render.AdConfig;
import app.stats.SdkManager;

/**
 * A self-rendered ad that a network loaded (its AdConfig kept by NativeAdBridge, as AdManager2 does when the
 * load succeeds) is shown through NativeAdBridge in the template its slot names, and the user's close
 * drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeRenderJobTest {

    @Test
    public void aLoadedInterstitialIsRenderedInItsTemplateAndItsCloseDropsIt() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkManager.sharedInstance().applicationAttachBaseContext(app, app);
        Map<String, String> params = new HashMap<>();
        // the format names com.ads.manager.AdManager switches on are hidden strings: the ad carries their stand-ins' values
        params.put(AdData.KEY_TYPE, StringDecoder.decode(new byte[]{}, 5));
        params.put(AdData.KEY_SUB_TYPE, StringCodec.decode(new byte[]{}, 197));
        AdData ad = new AdData(params);
        AdConfig loaded = new AdConfig(app, ad);
        loaded.setTitle("Spring sale");
        loaded.setImageBitmap(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        NativeAdBridge.getInstance().setAdData(ad.getId(), loaded);

        List<View> shown = new ArrayList<>();
        NativeAdBridge.getInstance().showAdAsync(ad, new ViewClickListener() {
            @Override
            public void onViewClick(View view, String type) {
                shown.add(view);
            }

            @Override
            public Activity getActivity() {
                return null;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(1, shown.size());
        assertEquals(AdData.SHOW, ad.getState());
        ImageAdView2 view = (ImageAdView2) shown.get(0);
        assertEquals("Spring sale", ((TextView) view.getBottomView().findViewById(R.id.wpn)).getText().toString());
        assertSame(loaded, NativeAdBridge.getInstance().getAdInfo(ad.getId()));
        // on a screen, the title shows in the bottom bar under the image
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getBottomView().findViewById(R.id.wpn).isShown());

        view.closeAd();
        assertEquals(0, view.getChildCount());
        assertNull(NativeAdBridge.getInstance().getAdInfo(ad.getId()));
    }

    @Test
    public void aTemplateWhoseTopMarginIsBelowTheScreenIsReportedAndNotLaidOut() {
        Application app = ApplicationProvider.getApplicationContext();
        AdManager2.getInstance().applicationOnCreate(app);
        // the template and the screen-size helper ask for the window service under hidden names
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowContextImpl host = Shadow.extract(app.getBaseContext());
        host.setSystemService(sdk.common.text.codec.impl.StringCipher.decode(new byte[]{}, 122), windows);
        host.setSystemService(com.shield.strings.runtime.StringDecoder.decode(new byte[]{}, 104), windows);
        int screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        // the template's sizes, under the hidden keys it reads them by: a 300 px square whose top margin lies below the screen
        Map<String, String> params = new HashMap<>();
        params.put(AdData.KEY_KIND, "2");
        params.put(com.codec.text.impl.StringDecoder.decode(new byte[]{}, 73), "0");
        params.put(sdk.common.text.codec.impl.StringCipher.decode(new byte[]{}, 127), "0");
        params.put(com.codec.text.impl.StringDecoder.decode(new byte[]{}, 178), "0");
        params.put(sdk.common.text.codec.impl.StringCipher.decode(new byte[]{}, 128), "0");
        params.put(com.codec.text.impl.StringDecoder.decode(new byte[]{}, 167), "300");
        params.put(sdk.common.text.codec.impl.StringCipher.decode(new byte[]{}, 114), "0");
        params.put(sdk.common.text.codec.impl.StringCipher.decode(new byte[]{}, 49), String.valueOf(screenHeight + 100));
        AdData ad = new AdData(params);

        TemplateAdView view = new TemplateAdView(app, new AdConfig(app, ad));

        // the template reports that it does not fit, and the view is not laid out with a negative size
        assertNull(view.getLayoutParams());
    }
}
