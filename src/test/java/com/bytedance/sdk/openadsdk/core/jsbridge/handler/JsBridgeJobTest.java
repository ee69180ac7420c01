package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.component.bridge.Converter;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestBuilder;
import com.bytedance.sdk.component.bridge.WebViewBridge;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ad page calls the SDK's info method through the JS bridge and gets the answer in its callback. The bridge's
 * message keys and method names are hidden strings: the test uses the decoder stand-ins' names for them. The call
 * carries no frame id (a framed answer is wrapped in a hidden script template that the stand-ins leave empty).
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeJobTest {
    @Test
    public void pageCallsTheInfoMethodAndTheAnswerComesBackToItsCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSWebView page = new SSWebView(activity);
        page.loadUrl("https://ads.example.org/card");
        RequestBuilder builder = Loader.builder(page).setConverter(new Converter() {
            @Override
            public Object fromJson(String json, Type type) {
                throw new UnsupportedOperationException(json);
            }

            @Override
            public String toJson(Object value) {
                return String.valueOf(value);
            }
        });
        builder.names.add("ads.example.org");
        Loader loader = builder.build();
        AtomicBoolean ran = new AtomicBoolean();
        InfoHandler.register(loader, new AdInfo4(new JSONObject().put("ad_id", "9001")) {
            @Override
            public AdConfigItem getIfInfo() {
                ran.set(true);
                return super.getIfInfo();
            }
        });

        String interfaceName = com.strings.codec.util.StringDecoder.decode(new byte[]{}, 99);
        WebViewBridge bridge = (WebViewBridge) shadowOf(page.getWebView()).getJavascriptInterface(interfaceName);
        assertNotNull(bridge);
        JSONObject call = new JSONObject()
                .put(com.text.cipher.codec.TextDecoder.decode(new byte[]{}, 170),
                        com.text.codec.common.StringDecoder.decode(new byte[]{}, 31))
                .put(com.text.cipher.codec.TextDecoder.decode(new byte[]{}, 63), "{}")
                .put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 22), "")
                .put(com.text.cipher.codec.TextDecoder.decode(new byte[]{}, 34), "cb1");
        bridge.invokeMethod(call.toString());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ran.get());
        String answer = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertNotNull(answer);
        // the answer goes to the page's callback; its payload passes a hidden log format that the stand-ins empty
        assertTrue(answer, answer.contains("\"cb1\""));
        assertTrue(answer, answer.contains(interfaceName));
    }
}
