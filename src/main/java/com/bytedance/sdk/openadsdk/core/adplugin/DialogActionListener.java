/*
 * Takes a dialog's cancel, positive and negative clicks and an exception; every handler returns
 * without acting, and the public DialogBuilder field starts null.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

import android.content.DialogInterface;

public class DialogActionListener {
    public Object DialogBuilder;

    public void onCancel(DialogInterface p0) {
    }

    public void onNegativeClick(DialogInterface p0) {
    }

    public void onPositiveClick(DialogInterface p0) {
    }

    public void vf(Exception p0) {
    }
}
