package com.bytedance.sdk.openadsdk.device;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.component.widget.SSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's web view settings keep plain-HTTP resources out of secure pages. */
@RunWith(RobolectricTestRunner.class)
public class WebViewSettingsTest {

    @Test
    public void securePagesLoadNoPlainHttpResources() {
        SSWebView view = new SSWebView(ApplicationProvider.getApplicationContext());

        WebViewSettings.applySettings(view);

        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getWebView().getSettings().getMixedContentMode());
    }
}
