/*
 * Gives a live-content check the first say on a click before passing it down an AdHandler chain.
 * handle asks LiveManager to check the model with the slot key; a result of 1 or 2 counts as
 * handled and triggers dispatchEvent, while any other result passes params to the next handler at
 * once. The LiveRequest callback forwards params to the next handler later and calls the
 * ChainCallback's onUnhandled with extras when nothing handles them.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import com.bytedance.sdk.component.flow.callback.ChainCallback;
import com.bytedance.sdk.openadsdk.core.click.handler.chain.AdHandler;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ClickReport;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LiveRequest;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.HashMap;
import java.util.Map;

import app.text.crypto.strings.runtime.StringDecoder;
import com.guard.text.cipher.StringCipher;

public class LiveCheckHandler implements AdHandler {

    private AdHandler nextHandler;

    private AdInfo4 model;

    private ChainCallback listener;

    private Map<String, Object> extras;

    private String slotKey;

    public LiveCheckHandler(AdHandler nextHandler, AdInfo4 model, ChainCallback listener, Map<String, Object> extras, String slotKey) {
        this.model = model;
        this.nextHandler = nextHandler;
        this.listener = listener;
        this.extras = extras;
        this.slotKey = slotKey;
    }

    @Override
    public boolean handle(final Map<String, Object> params) {
        // The callback may run after handle returns, so it reuses the final params and the stored
        // listener, which must be non-null when the next handler is missing or declines.
        int type = LiveManager.getInstance().checkLive(model, new LiveRequest() {
            @Override
            public void onStatus(int type) {
                boolean handled = nextHandler != null ? nextHandler.handle(params) : false;
                if (!handled) {
                    listener.onUnhandled(extras);
                }
            }
        }, slotKey);

        if (type == 1 || type == 2) {
            dispatchEvent();
            return true;
        }

        return nextHandler != null ? nextHandler.handle(params) : false;
    }


    /**
     * Each lookup bails out quietly: null extras, a missing or wrongly typed listener entry, or a
     * null ClickReport component all return without a check.
     */
    private void dispatchEvent() {

        if (extras == null) {
            return;
        }

        Object context = extras.get(StringDecoder.decode(new byte[]{}, 250));
        if (context == null || !(context instanceof AdClickListener)) {
            return;
        }

        ClickReport report = ((AdClickListener) context).getComponent(ClickReport.class);
        if (report == null) {
            return;
        }

        Object checkData = extras.get(StringCipher.decrypt(new byte[]{}, 166));
        // Check data that is missing or not a Map is replaced by an empty HashMap, so check always
        // receives a map along with the listener.
        report.check(checkData != null && checkData instanceof Map ? (Map<String, Object>) checkData : new HashMap<String, Object>(), ((AdClickListener) context));
    }
}
