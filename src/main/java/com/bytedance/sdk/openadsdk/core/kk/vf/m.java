/*
 * Handles a bridge call that switches the registered web view to mode 1 with the SDK manager's
 * mode config. m needs the manager to report enabled for the app context and needs a web view;
 * otherwise it replies with -1 and a message. On success it writes code 0 and a message before
 * calling setMode, and it swallows any throwable, so the reply keeps whatever was written first.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.strings.crypto.runtime.StringDecoder;

import org.json.JSONObject;

public class m extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {

    private SSWebView vf;
    private String s;

    public m(@Nullable SSWebView webView, @Nullable String tag) {
        this.vf = webView;
        this.s = tag;
    }

    public JSONObject m() {
        JSONObject result = new JSONObject();
        try {

            if (!AdSdkManager.getInstance().isEnabled(AppContext.getContext()) || vf == null) {

                result.put(StringDecoder.decode(new byte[]{}, 32), -1);
                result.put(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 84));

                return result;
            }


            result.put(StringDecoder.decode(new byte[]{}, 44), 0);
            result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 13), app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 24));

            // If setMode throws, the reply still carries the 0 code written above.
            vf.setMode(1, AdSdkManager.getInstance().getModeConfig());
        } catch (Throwable e) {
        }

        return result;
    }


    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable SSWebView webView, @Nullable String tag) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 112),
                new m(webView, tag));
    }

    /**
     * The arguments are ignored; each call repeats the same check and mode switch.
     */
    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        return m();
    }
}
