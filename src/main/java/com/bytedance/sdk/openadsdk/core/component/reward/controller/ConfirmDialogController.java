/*
 * Shows a confirm/cancel reward dialog through RewardDialogBuilder and routes the user's choice
 * back to a PlayCallback. showDialog stores the builder in the dialog field so dismiss and
 * isShowing can act on it later. Before the first showDialog, dismiss does nothing and isShowing
 * returns false. The confirm, cancel and content-click listeners each dismiss the dialog first,
 * then forward to the matching callback method when the callback is non-null.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;
import android.view.View;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

public class ConfirmDialogController extends BaseRewardController {
    private RewardDialogBuilder dialog = null;

    public ConfirmDialogController(Activity activity, AdInfo4 adInfo) {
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
        // A new builder is made on every call and replaces the field, so dismiss and isShowing
        // only reach the most recent dialog.
        final RewardDialogBuilder rewardDialogBuilder = new RewardDialogBuilder(this.activity);
        this.dialog = rewardDialogBuilder;
        // setText is called twice, first with a resource string looked up by a decoded name and
        // then with getMessage(). What each call sets is up to RewardDialogBuilder.
        rewardDialogBuilder.setText(AppContexts.getString(this.activity, StringDecoder.decode(new byte[0], 60))).setText(getMessage()).setConfirmText(StringDecoder.decode(new byte[0], 166)).setCancelText(StringDecoder.decode(new byte[0], 93));
        this.dialog.setBackgroundImage(ResourceUtils.getConfirmDialogImage(this.activity));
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
        this.dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardDialogBuilder.dismiss();
                PlayCallback playCallback2 = playCallback;
                if (playCallback2 != null) {
                    playCallback2.onContentClick();
                }
            }
        });
        this.dialog.show();
        // Always reports success with code 0 and an empty message, and hands back the dialog just
        // shown.
        return new RewardDialogBase.Result2(true, 0, "", this.dialog);
    }

    @Override
    public String getRewardInfo() {
        // Plain text with rewardAmount between two decoded pieces, not JSON as in the config and
        // simple controllers.
        StringBuilder sb = new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[0], 85));
        sb.append(this.rewardAmount);
        sb.append(StringDecoder.decode(new byte[0], 95));
        return sb.toString();
    }

    @Override
    public boolean isShowing() {
        RewardDialogBuilder rewardDialogBuilder = this.dialog;
        return rewardDialogBuilder != null && rewardDialogBuilder.isShowing();
    }
}
