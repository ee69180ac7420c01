/*
 * Handles a bridge call that reloads the page of the web view given at registration. m checks that
 * the SDK manager reports ready and that the web view is set. If either check fails it returns a
 * -1 code with a message; otherwise it writes a 0 code with a message and then calls reloadPage.
 * Any throwable is swallowed, so the caller gets whatever fields were written before it.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.strings.crypto.runtime.StringDecoder;

import org.json.JSONObject;

public class ia extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {

    private SSWebView vf;
    private String s;


    public ia(@Nullable SSWebView widgetRef, @Nullable String tag) {
        this.vf = widgetRef;
        this.s = tag;
    }

    public JSONObject m() {
        JSONObject result = new JSONObject();

        try {
            if (!AdSdkManager.getInstance().isReady() || vf == null) {
                result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 161), -1);
                result.put(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 46));
                return result;
            }

            // The success fields are written before the reload, so a reloadPage that throws still
            // returns the 0 code.
            result.put(StringDecoder.decode(new byte[]{}, 71), 0);
            result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 153));

            this.vf.reloadPage();

        } catch (Throwable e) {
        }

        return result;


    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable SSWebView widget, @Nullable String tag) {
        loader.addCallback(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 70), new ia(widget, tag));
    }

    /**
     * The arguments are ignored; every call runs the same check and reload.
     */
    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        return m();
    }

}
