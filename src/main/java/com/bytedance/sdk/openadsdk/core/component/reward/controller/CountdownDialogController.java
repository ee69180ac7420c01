/*
 * Tries the base class's reward flow first and falls back to its own confirm/cancel dialog only
 * when that flow does not report success. The fallback dialog is kept in the dialog field for
 * dismiss and isShowing. Its two listeners dismiss it before forwarding to the PlayCallback when
 * present. getRewardInfo picks one of three texts from rewardAmount and the inherited hasCountdown
 * flag.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

public class CountdownDialogController extends BaseRewardController {
    private RewardDialogBuilder dialog = null;

    public CountdownDialogController(Activity activity, AdInfo4 adInfo) {
        super(activity, adInfo);
    }

    @Override
    public void dismiss() {
        RewardDialogBuilder rewardDialogBuilder = this.dialog;
        if (rewardDialogBuilder != null) {
            rewardDialogBuilder.dismiss();
        }
    }

    @Override
    public RewardDialogBase.Result2 showDialog(final PlayCallback playCallback) {
        // When the inherited showDialog succeeds, its result is returned unchanged and the dialog
        // field keeps whatever it held before. On a first call that means isShowing stays false
        // and dismiss does nothing.
        RewardDialogBase.Result2 showDialog = super.showDialog(playCallback);
        if (showDialog.isSuccess()) {
            return showDialog;
        }
        final RewardDialogBuilder rewardDialogBuilder = new RewardDialogBuilder(this.activity);
        this.dialog = rewardDialogBuilder;
        rewardDialogBuilder.setText(AppContexts.getString(this.activity, app.text.crypto.StringDecoder.decode(new byte[0], 134))).setText(getMessage()).setConfirmText(StringDecoder.decode(new byte[0], 213)).setCancelText(StringDecoder.decode(new byte[0], 140));
        // Uses the default background image, unlike the confirm controller. This dialog has no
        // content-click listener.
        this.dialog.setBackgroundImage(ResourceUtils.getDefaultDialogImage(this.activity));
        this.dialog.setActionListener(new RewardDialogBuilder.DialogActionListener() {
            @Override
            public void onConfirm() {
                rewardDialogBuilder.dismiss();
                PlayCallback playCallback2 = playCallback;
                if (playCallback2 != null) {
                    playCallback2.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                rewardDialogBuilder.dismiss();
                PlayCallback playCallback2 = playCallback;
                if (playCallback2 != null) {
                    playCallback2.onCancel();
                }
            }
        });
        this.dialog.show();
        return new RewardDialogBase.Result2(true, 0, "", this.dialog);
    }

    @Override
    public String getRewardInfo() {
        // Three cases follow. With hasCountdown and rewardAmount above 0 (e.g. 10), the last
        // builder wraps 10. With hasCountdown and rewardAmount 0 or less, a fixed text with no
        // number is returned. Without hasCountdown, the amount is wrapped in a different pair of
        // texts whatever its sign, so -5 is still appended.
        boolean z = this.rewardAmount <= 0;
        if (z || !this.hasCountdown) {
            if (this.hasCountdown) {
                return app.text.crypto.StringDecoder.decode(new byte[0], 213);
            }
            StringBuilder sb = new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[0], 241));
            sb.append(this.rewardAmount);
            sb.append(app.text.crypto.StringDecoder.decode(new byte[0], 251));
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[0], 41));
        sb2.append(this.rewardAmount);
        sb2.append(app.text.crypto.StringDecoder.decode(new byte[0], 163));
        return sb2.toString();
    }

    @Override
    public boolean isShowing() {
        RewardDialogBuilder rewardDialogBuilder = this.dialog;
        return rewardDialogBuilder != null && rewardDialogBuilder.isShowing();
    }
}
