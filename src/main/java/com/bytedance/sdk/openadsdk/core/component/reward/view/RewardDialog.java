/*
 * Reward dialog with show and dismiss, and confirm and cancel handlers that get the Android
 * Dialog. It keeps an AdClickListener in the field named adConfig.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.view;

import android.app.Dialog;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;

public class RewardDialog {
    private AdClickListener adConfig;

    public RewardDialog(Object p0, Object p1, Object p2) {
    }

    public RewardDialog() {
    }

    public void dismiss() {
    }

    public void onCancel(Dialog p0) {
    }

    public void onConfirm(Dialog p0) {
    }

    public void setAdConfig(AdClickListener p0) {
        this.adConfig = p0;
    }

    public void show() {
    }

    /**
     * Empty nested class with no members of its own.
     */
    public static class Callback {
    }
}
