package com.bytedance.sdk.openadsdk.core.endcard.webview;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.component.widget.SSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The end card's web view keeps plain-HTTP resources out of a secure end card page. */
@RunWith(RobolectricTestRunner.class)
public class EndCardWebControllerTest {

    @Test
    public void aSecureEndCardLoadsNoPlainHttpResources() {
        SSWebView view = new SSWebView(ApplicationProvider.getApplicationContext());

        new EndCardWebController().configureWebView(view);

        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getWebView().getSettings().getMixedContentMode());
    }
}
