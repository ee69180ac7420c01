/*
 * A single onConfirm callback whose empty body makes calls have no effect.
 */
package com.bytedance.sdk.openadsdk.core.interaction.click.callback;

public class ConfirmListener {
    public void onConfirm() {
    }
}
