package com.bytedance.sdk.openadsdk.core.adplugin;

import android.graphics.drawable.Drawable;

/** What the downloader's dialog shows (title, message, the two buttons' texts, icon) and who hears its buttons. */
public class DialogBuilder {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public Drawable icon;
    public DialogActionListener listener;

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public DialogBuilder setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }
}
