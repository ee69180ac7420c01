package com.bytedance.sdk.openadsdk.core.component.reward.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;

/**
 * The reward page's retention dialog: the ad's title and description (a click on them opens the ad through the
 * click listener it is given), a confirm button and a button to go on watching.
 */
public class RewardDialog {
    private final Dialog dialog;
    private AdClickListener adConfig;

    public RewardDialog(Activity activity, AdInfo4 ad, final Callback callback) {
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(32, 32, 32, 32);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(activity);
        title.setTextColor(Color.BLACK);
        title.setText(ad.getTitle());
        content.addView(title);
        TextView description = new TextView(activity);
        description.setTextColor(Color.DKGRAY);
        description.setText(ad.getDescription());
        content.addView(description);
        title.setOnClickListener(v -> {
            if (adConfig != null) {
                adConfig.onClick(v, new ClickConfig());
            }
        });
        description.setOnClickListener(v -> title.performClick());
        Button confirm = new Button(activity);
        confirm.setText(ad.getButtonText().isEmpty() ? "Open" : ad.getButtonText());
        confirm.setOnClickListener(v -> callback.onConfirm(dialog));
        content.addView(confirm);
        Button cancel = new Button(activity);
        cancel.setText("Keep watching");
        cancel.setOnClickListener(v -> callback.onCancel(dialog));
        content.addView(cancel);
        dialog.setContentView(content);
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setAdConfig(AdClickListener p0) {
        this.adConfig = p0;
    }

    public void show() {
        dialog.show();
    }

    /** What the dialog's buttons do. */
    public abstract static class Callback {
        public abstract void onConfirm(Dialog dialog);

        public abstract void onCancel(Dialog dialog);
    }
}
