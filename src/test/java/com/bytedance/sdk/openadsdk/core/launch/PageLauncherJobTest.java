package com.bytedance.sdk.openadsdk.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.click.handler.OpenUrlHandler;
import com.bytedance.sdk.openadsdk.core.device2.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ResourceManager;
import com.text.codec.util.TextDecoder;

import app.text.crypto.codec.StringDecoder;

import org.json.JSONArray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
    public void deepLinkAdOpensItsAppLinkAndAnEmptyOrNonLinkOpensNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new PageLauncher(ad(2, "qsztq://calendar/today"), activity, "feed", 5).handle(new HashMap<String, Object>()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("qsztq://calendar/today", started.getDataString());

        for (String link : new String[]{"", "not a link"}) {
            assertEquals(false, new PageLauncher(ad(2, link), activity, "feed", 5).handle(new HashMap<String, Object>()));
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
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

    @Test
    public void landingPageServesAResourceOfAnOfflinePackageFromItsFolder() throws Exception {
        // a package as the settings list it (under the SDK's hidden keys) and as its download leaves it unpacked
        ResourceManager.ResourceBundle bundle = new ResourceManager.ResourceBundle(new JSONObject()
                .put(TextDecoder.decode(new byte[]{}, 117), "shop").put(StringDecoder.decode(new byte[]{}, 70), "/static/")
                .put(StringDecoder.decode(new byte[]{}, 183), new JSONArray().put(new JSONObject()
                        .put(StringDecoder.decode(new byte[]{}, 238), "https://cdn.example.org/shop.zip")
                        .put(TextDecoder.decode(new byte[]{}, 94), "v1")
                        .put(StringDecoder.decode(new byte[]{}, 220), new JSONArray().put(new JSONObject()
                                .put(StringDecoder.decode(new byte[]{}, 128), "app.js")
                                .put(TextDecoder.decode(new byte[]{}, 54), "text/javascript"))))));
        ResourceManager.getResourceBundles().add(bundle);
        ResourceManager.enabled = true;
        AppContext.setContext(RuntimeEnvironment.getApplication()); // as the SDK's start sets it
        try {
            File dir = new File(AdInfo2.getCachePath(AdInfo2.getInstance(), bundle.getCacheKey()));
            Files.write(new File(dir, "app.js").toPath(), "var shop = 1;".getBytes(StandardCharsets.UTF_8));
            Intent intent = new Intent().putExtra(app.text.crypto.runtime.decode.StringDecoder.decode(new byte[]{}, 109),
                    "https://example.org/shop");
            TTWebPageActivity page = Robolectric.buildActivity(TTWebPageActivity.class, intent).setup().get();
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);

            WebResourceResponse served = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://example.org/static/app.js");
            assertEquals("text/javascript", served.getMimeType());
            assertEquals("var shop = 1;", new String(served.getData().readAllBytes(), StandardCharsets.UTF_8));
            // outside the package's path, and a file the package lacks: the network's answer (none here)
            assertEquals(null, shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://example.org/img/app.js"));
            assertEquals(null, shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "https://example.org/static/x.js"));
        } finally {
            ResourceManager.getResourceBundles().clear();
            ResourceManager.enabled = false;
        }
    }
}
