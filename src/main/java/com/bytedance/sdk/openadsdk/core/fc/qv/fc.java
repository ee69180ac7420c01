package com.bytedance.sdk.openadsdk.core.fc.qv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.adplugin.DialogBuilder;
import java.lang.ref.WeakReference;

/** Shows the downloader's dialog (fc/qv/p.showDialog): an AlertDialog over an activity. */
public class fc {
    public static AlertDialog vf(Activity activity, boolean cancelable, DialogBuilder builder) {
        if (activity == null || activity.isFinishing() || builder == null) {
            return null;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setIcon(builder.icon)
                .setCancelable(cancelable);
        if (builder.positiveText != null) {
            dialog.setPositiveButton(builder.positiveText, (d, which) -> {
                if (builder.listener != null) {
                    builder.listener.onPositiveClick(d);
                }
            });
        }
        if (builder.negativeText != null) {
            dialog.setNegativeButton(builder.negativeText, (d, which) -> {
                if (builder.listener != null) {
                    builder.listener.onNegativeClick(d);
                }
            });
        }
        dialog.setOnCancelListener(d -> {
            if (builder.listener != null) {
                builder.listener.onCancel(d);
            }
        });
        AlertDialog shown = dialog.create();
        shown.show();
        return shown;
    }

    /** Without an activity there is no window to show it in. */
    public static void vf(WeakReference<Context> contextRef, boolean cancelable, DialogBuilder builder) {
        Context context = contextRef == null ? null : contextRef.get();
        if (context instanceof Activity) {
            vf((Activity) context, cancelable, builder);
        }
    }
}
