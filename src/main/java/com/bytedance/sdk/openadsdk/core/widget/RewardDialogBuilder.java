package com.bytedance.sdk.openadsdk.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class RewardDialogBuilder extends Dialog {
    private Object actionListener;
    private Object backgroundImage;
    private String cancelText;
    private String confirmText;
    private ViewGroup contentLayout;
    private Object onClickListener;
    private String subtitle;
    private String text;
    private int themeColor;
    private int withIcon;

    public RewardDialogBuilder(Context p0) {
    }

    public RewardDialogBuilder(Activity p0) {
    }

    public RewardDialogBuilder() {
    }

    public void onShown() {
    }

    public void release() {
    }

    public void setActionListener(Object p0) {
        this.actionListener = p0;
    }

    public void setBackgroundImage(Object p0) {
        this.backgroundImage = p0;
    }

    public void setCancelText(String p0) {
        this.cancelText = p0;
    }

    public com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder setConfirmText(String p0) {
        this.confirmText = p0;
            return this;
    }

    public void setContentLayout(ViewGroup p0) {
        this.contentLayout = p0;
    }

    public void setOnClickListener(Object p0) {
        this.onClickListener = p0;
    }

    public void setSubtitle(String p0) {
        this.subtitle = p0;
    }

    public com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder setText(String p0) {
        this.text = p0;
            return this;
    }

    public com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder setThemeColor(int p0) {
        this.themeColor = p0;
            return this;
    }

    public com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder withIcon(int p0) {
        this.withIcon = p0;
            return this;
    }

    public void withMessage(String p0) {
    }

    public void withStyle(Object p0) {
    }

    public static class DialogActionListener {
        public void onCancel() {
        }

        public void onConfirm() {
        }

        public void onDismiss() {
        }
    }
}
