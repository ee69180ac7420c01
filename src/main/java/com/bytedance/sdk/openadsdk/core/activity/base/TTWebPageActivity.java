package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.webclient.AdWebViewClient;

import app.text.crypto.runtime.decode.StringDecoder;

/**
 * The SDK's landing page: the ad's url and title, as {@code PageLauncher} puts them in the extras, shown in a web
 * view that the SDK's chrome client watches and its web view client serves (the offline packages' resources, links
 * that leave the web).
 */
public class TTWebPageActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        AdContext page = new AdContext();
        webView.setWebViewClient(new AdWebViewClient(this, page, null));
        webView.setWebChromeClient(new AdWebChromeClient(page));
        setContentView(webView);
        String title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, 60));
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, 109));
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
