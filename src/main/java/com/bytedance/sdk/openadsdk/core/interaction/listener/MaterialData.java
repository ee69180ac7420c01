/*
 * onConfirmed and onDismissed callbacks whose empty bodies ignore the dismissal flag.
 */
package com.bytedance.sdk.openadsdk.core.interaction.listener;

public class MaterialData {
    public void onConfirmed() {
    }

    public void onDismissed(boolean p0) {
    }
}
