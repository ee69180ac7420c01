/*
 * Serves five bridge calls on one WebView, with each instance fixed to an action string at
 * registration. The branches hide or show the WebView together with the ad's InteractionComponent,
 * report whether the WebView is visible, pass suggested and maximum ad sizes to the AdContext, or
 * set the ad's padding position. Visibility changes are posted through TaskExecutor, while the
 * result JSON is filled in on the calling thread. The reply can therefore return before the view
 * actually changes. An action matching no branch returns an empty object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.bridge.Callback;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.ViewUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractionComponent;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.guard.cipher.runtime.TextCipher;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 控制WebView显示、隐藏及广告布局位置的回调
 */
public class WebViewHandler extends Callback<JSONObject, JSONObject> {

    private SSWebView webView;
    private String action;
    private AdContext ad;

    public WebViewHandler(SSWebView webView, String action, AdContext ad) {
        this.webView = webView;
        this.action = action;
        this.ad = ad;
    }

    public static void register(Loader jsBridge, SSWebView webView, AdContext ad) {
        jsBridge.addCallback(StringDecoder.decode(new byte[]{}, 43),
                new WebViewHandler(webView, TextCipher.decrypt(new byte[]{}, 18), ad));
        jsBridge.addCallback(StringDecoder.decode(new byte[]{}, 4),
                new WebViewHandler(webView, TextCipher.decrypt(new byte[]{}, 215), ad));
        jsBridge.addCallback(TextCipher.decrypt(new byte[]{}, 68),
                new WebViewHandler(webView, StringDecoder.decode(new byte[]{}, 134), ad));
        jsBridge.addCallback(TextCipher.decrypt(new byte[]{}, 66),
                new WebViewHandler(webView, TextCipher.decrypt(new byte[]{}, 151), ad));
        jsBridge.addCallback(TextCipher.decrypt(new byte[]{}, 242),
                new WebViewHandler(webView, TextCipher.decrypt(new byte[]{}, 80), ad));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject params, @NonNull RequestContext ctx) throws Exception {
        JSONObject result = new JSONObject();
        if (action.equals(TextCipher.decrypt(new byte[]{}, 93))) {
            // The WebView change is deferred to the executor, while component1.hide() below runs
            // right away on the calling thread.
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                }
            });
            InteractionComponent component1 = ad.getInteractionComponent();
            if (component1 != null) {
                component1.hide();
                // The flag reports whether a component existed to hide, not whether the posted
                // WebView change has happened.
                result.put(StringDecoder.decode(new byte[]{}, 15), true);
            } else {
                result.put(StringDecoder.decode(new byte[]{}, 127), false);
            }

        } else if (action.equals(StringDecoder.decode(new byte[]{}, 190))) {
            // true is written before the posted task runs; the task re-checks webView and fetches
            // the component only when it executes, so it shows whichever component the ad holds at
            // that moment.
            if (webView != null) {
                result.put(StringDecoder.decode(new byte[]{}, 210), true);
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }
                        InteractionComponent component = ad.getInteractionComponent();
                        if (component != null) {
                            component.show();
                        }
                    }
                });
            } else {
                result.put(TextCipher.decrypt(new byte[]{}, 254), false);
            }

        } else if (action.equals(StringDecoder.decode(new byte[]{}, 246))) {
            boolean isViewVisible = ViewUtils.isViewVisible(webView, 50, 5);
            // 以0/1表示是否不可见
            result.put(StringDecoder.decode(new byte[]{}, 99), isViewVisible ? 0 : 1);

        } else if (action.equals(TextCipher.decrypt(new byte[]{}, 24))) {
            JSONArray adviseOriSize = params.optJSONArray(StringDecoder.decode(new byte[]{}, 198));
            JSONArray sugLayoutEditMaxSize = params.optJSONArray(TextCipher.decrypt(new byte[]{}, 157));

            // Each dimension stays at Integer.MAX_VALUE unless the array has exactly two entries;
            // for example [320, 50] gives 320 by 50, while [320] or a missing key leaves both at
            // MAX_VALUE, and a non-numeric entry becomes 0.
            int adViewSugW = Integer.MAX_VALUE;
            int adViewSugH = Integer.MAX_VALUE;
            if (adviseOriSize != null && adviseOriSize.length() == 2) {
                adViewSugW = adviseOriSize.optInt(0);
                adViewSugH = adviseOriSize.optInt(1);
            }

            int adViewLayoutEditMaxW = Integer.MAX_VALUE;
            int adViewLayoutEditMaxH = Integer.MAX_VALUE;
            // The maximum size follows the same rule independently, so one array can be applied
            // while the other keeps its defaults.
            if (sugLayoutEditMaxSize != null && sugLayoutEditMaxSize.length() == 2) {
                adViewLayoutEditMaxW = sugLayoutEditMaxSize.optInt(0);
                adViewLayoutEditMaxH = sugLayoutEditMaxSize.optInt(1);
            }
            // The sizes reach the ad only when an AdContext was supplied; the reply stays an empty
            // object either way.
            if (ad != null) {
                ad.setAdLayout(adViewSugW, adViewSugH, adViewLayoutEditMaxW, adViewLayoutEditMaxH);
            }

        } else if (action.equals(StringDecoder.decode(new byte[]{}, 43))) {
            JSONArray padding = params.optJSONArray(StringDecoder.decode(new byte[]{}, 100));
            // Padding needs exactly two entries, horizontal then vertical; any other length leaves
            // the ad position unchanged and still returns an empty object.
            if (padding != null && padding.length() == 2) {
                int hPadding = padding.optInt(0);
                int vPadding = padding.optInt(1);
                if (ad != null) {
                    ad.setAdPosition(hPadding, vPadding);
                }
            }
        }
        return result;
    }
}
