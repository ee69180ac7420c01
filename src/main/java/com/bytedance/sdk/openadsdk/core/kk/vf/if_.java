/*
 * Handles a bridge call that turns touch-event prevention on or off for a web view held weakly.
 * The page's flag, which defaults to false, is passed to setIsPreventTouchEvent. The reply is true
 * when the web view was still alive and false when it had been collected or an error was thrown.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.widget.SSWebView;
import com.strings.crypto.runtime.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class if_ extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {

    /**
     * Weak, so a registered handler does not keep the view alive.
     */
    private WeakReference<SSWebView> vf;

    public if_(@Nullable SSWebView webView) {
        this.vf = new WeakReference<>(webView);
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable SSWebView webView) {
        loader.addCallback(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 46),
                new if_(webView));
    }

    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        JSONObject result = new JSONObject();

        try {

            // An absent key reads as false, so the call clears prevention.
            boolean stopPrevent = args.optBoolean(StringDecoder.decode(new byte[]{}, 120), false);

            SSWebView webView = vf.get();
            if (webView != null) {
                webView.setIsPreventTouchEvent(stopPrevent);

                result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 152), true);

            } else {
                result.put(StringDecoder.decode(new byte[]{}, 125), false);

            }

        } catch (Throwable e) {
            // A failure while reading or applying the flag is reported as false instead of
            // propagating to the bridge.
            result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 124), false);
        }

        return result;
    }

}
