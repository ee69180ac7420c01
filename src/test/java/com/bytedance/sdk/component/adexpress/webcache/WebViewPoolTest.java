/*
 * Gives an SSWebView a JavaScript interface that forwards messages to a listener, then recycles
 * the view. It checks that the interface no longer forwards and that the pool hands the same view
 * back once. Only the call made before recycling may reach the listener.
 */
package com.bytedance.sdk.component.adexpress.webcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.component.widget.SSWebView;
import com.protect.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Ad web views are reused: a recycled view comes back from the pool and its page no longer reaches the old ad. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPoolTest {

    @Test
    public void recycledViewIsReusedAndCutFromItsAd() {
        Context context = ApplicationProvider.getApplicationContext();
        WebViewPool pool = WebViewPool.getInstance();
        SSWebView view = new SSWebView(context);
        final List<String> calls = new ArrayList<>();
        pool.addJsInterface(view, new JsEventListener() {
            @Override
            public void onEvent(String message) {
                calls.add(message);
            }
        });
        // The interface is fetched from the Robolectric shadow of the inner WebView, under the
        // name addJsInterface registered it with, which is what page script would call.
        JsBridgeHolder page = (JsBridgeHolder) Shadows.shadowOf(view.getWebView())
                .getJavascriptInterface(StringDecoder.decode(new byte[]{}, 39));
        page.invokeMethod("click");

        pool.recycleToIdle(view);
        // After recycleToIdle the same holder is cut from the listener, so this call must not add
        // to calls.
        page.invokeMethod("late");

        assertEquals(1, calls.size());
        // The first obtainIdle returns the recycled view itself and the second returns null, so
        // the pool held exactly one idle view.
        assertSame(view, pool.obtainIdle(context, "about:blank"));
        assertNull(pool.obtainIdle(context, "about:blank"));
    }
}
