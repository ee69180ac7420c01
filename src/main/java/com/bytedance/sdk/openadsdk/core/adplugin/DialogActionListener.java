package com.bytedance.sdk.openadsdk.core.adplugin;

import android.content.DialogInterface;

/** Hears the downloader dialog's buttons and its cancel. */
public interface DialogActionListener {
    void onCancel(DialogInterface dialog);

    void onNegativeClick(DialogInterface dialog);

    void onPositiveClick(DialogInterface dialog);
}
