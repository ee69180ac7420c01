package com.bytedance.sdk.openadsdk.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.click.handler.OpenUrlHandler;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The click step that opens a shown ad's target: its landing page in the SDK's web page (which shows it), or its deep link. */
@RunWith(RobolectricTestRunner.class)
public class PageLauncherJobTest {
    private static AdInfo4 ad(int interactionType, String url) throws Exception {
        return new AdInfo4(new JSONObject().put("ad_id", "8001").put("interaction_type", interactionType)
                .put("target_url", url).put("page_title", "Shop"));
    }

    @Test
    public void landingAdOpensTheSdkWebPageWithTheAdsUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageLauncher launcher = new PageLauncher(ad(3, "https://example.org/shop"), activity, "feed", 5);
        launcher.setReportEnabled(true);
        assertTrue(launcher.handle(new HashMap<String, Object>()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TTWebPageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().keySet().size() > 2);
        assertTrue(started.getExtras().toString().contains("https://example.org/shop"));
    }

    @Test
    public void deepLinkAdOpensItsLinkAndANonUrlOpensNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new PageLauncher(ad(2, "https://example.org/app"), activity, "feed", 5).handle(new HashMap<String, Object>()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/app", started.getDataString());

        assertEquals(false, new PageLauncher(ad(2, "not a link"), activity, "feed", 5).handle(new HashMap<String, Object>()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clickWithoutADeepLinkOrConfiguredLinkFallsToTheLandingPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo4 ad = ad(3, "https://example.org/shop");
        OpenUrlHandler click = new OpenUrlHandler(new PageLauncher(ad, activity, "feed", 5), ad, "feed", null, activity);
        assertTrue(click.handle(new HashMap<String, Object>()));
        assertEquals(TTWebPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // a shown ad's click, as the SDK joins its steps: the landing page shows the ad's url, under its title
        assertTrue(PlaybackController.openAd(activity, ad));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTWebPageActivity.class.getName(), started.getComponent().getClassName());
        TTWebPageActivity page = Robolectric.buildActivity(TTWebPageActivity.class, started).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/shop", shadowOf(web).getLastLoadedUrl());
        assertEquals("Shop", page.getTitle().toString());
    }
}
