/*
 * Shows one toast on the ad view context held by the callback, choosing between two decoded
 * messages by the outcome and label it was built with.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.text.codec.util.TextCodec;
import com.bytedance.sdk.component.utils.ToastUtils;

import app.text.crypto.StringDecoder;

public class ToastRunnable implements Runnable {
    public final DeeplinkCallback callback;
    public final boolean success;
    public final String label;

    public ToastRunnable(DeeplinkCallback callback, boolean success, String label) {
        this.callback = callback;
        this.success = success;
        this.label = label;
    }

    @Override
    public void run() {
        // Both conditions must hold for the first message; a success with any other label, or any
        // failure, gets the second message.
        if (success && StringDecoder.decode(new byte[]{}, 221).equals(label)) {
            ToastUtils.show(
                    callback.adView.context,
                    TextCodec.decode(new byte[]{}, 156),
                    0
            );
            return;
        }
        ToastUtils.show(
                callback.adView.context,
                TextCodec.decode(new byte[]{}, 84),
                0
        );
    }
}
