/*
 * Passes a JavaScript call to a native dismiss listener: handleJsCall posts to the UI thread and
 * calls onDismiss on the listener given at construction. onDestroy drops that listener so later
 * calls do nothing, and the callback is never answered.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.ThreadUtils;
import com.strings.runtime.decoder.StringDecoder;

public final class DismissHandler implements JsHandler {
    private DismissListener target;

    public DismissHandler(DismissListener target) {
        this.target = target;
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 178);
    }

    @Override
    public final void onDestroy() {
        // The posted runnable reads the field only when it runs, so a call that was queued before
        // destroy is skipped as well.
        this.target = null;
    }

    @Override
    public final void handleJsCall(String jsonData, @NonNull JsCallback callback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (target != null) {
                    target.onDismiss();
                }
            }
        });
    }
}
