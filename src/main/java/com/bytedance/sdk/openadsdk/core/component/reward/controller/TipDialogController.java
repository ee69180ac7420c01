/*
 * Shows a reward tip dialog whose texts, colours and background depend on the ad's tei index and a
 * resolved flag, and keeps a tipText that getRewardInfo returns. showDialog creates the builder
 * and stores it for dismiss and isShowing. It then lets configureDialog fill it and attaches
 * confirm/cancel listeners that dismiss before forwarding to the PlayCallback when present.
 * tipText is set only as a side effect of configureDialog. getRewardInfo therefore returns null
 * until showDialog has run, and also when the ad is rejected or its index matches no branch.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdConfig3;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.FlagConfig;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

public class TipDialogController extends BaseRewardController {
    private RewardDialogBuilder dialog = null;
    private String tipText;

    public TipDialogController(Activity activity, AdInfo4 adInfo) {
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
        final RewardDialogBuilder rewardDialogBuilder = new RewardDialogBuilder(this.activity);
        this.dialog = rewardDialogBuilder;
        // configureDialog may return early and leave the builder unconfigured, yet the dialog is
        // still shown and success is reported.
        configureDialog(rewardDialogBuilder, this.skipEnabled);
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
        return this.tipText;
    }

    /**
     * Branches on teiIndex, and indices 0, 1 and 3 each get their own texts. Any other index, or
     * an ad that AdUtils rejects, returns with the builder untouched and tipText unchanged. The z
     * flag (skipEnabled from showDialog) matters only in the index-0 branch.
     */
    private void configureDialog(RewardDialogBuilder rewardDialogBuilder, boolean z) {
        if (!AdUtils.isAdValid(this.adModel)) {
            return;
        }
        int teiIndex = this.adModel.getTeiIndex();
        int resolveFlag = FlagConfig.resolveFlag(this.adModel);
        if (teiIndex != 0) {
            if (teiIndex != 1) {
                if (teiIndex != 3) {
                    return;
                }
                // This text is the fallback when activity is null. Otherwise it is replaced by a
                // format string filled with an int intent extra, which defaults to 0 when the
                // intent or the extra is missing.
                this.tipText = app.text.crypto.StringDecoder.decode(new byte[0], 74);
                Activity activity = this.activity;
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    int intExtra = intent != null ? intent.getIntExtra(app.text.crypto.StringDecoder.decode(new byte[0], 35), 0) : 0;
                    this.tipText = String.format(app.text.crypto.StringDecoder.decode(new byte[0], 56), Integer.valueOf(intExtra));
                }
                String decode = StringDecoder.decode(new byte[0], 138);
                String decode2 = app.text.crypto.StringDecoder.decode(new byte[0], 170);
                configureDialogWithText(rewardDialogBuilder, getMessage(), decode, decode2);
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // and nothing here catches it.
                rewardDialogBuilder.setThemeColor(Color.parseColor(StringDecoder.decode(new byte[0], 104)));
                return;
            }
            // For index 1, the tip includes rewardAmount when the resolved flag is nonzero or the
            // type-one mode-one check passes. For example, flag 0 with the check false gives the
            // fixed text with no amount.
            boolean isTypeOneModeOne = AdConfig3.isTypeOneModeOne(this.adModel);
            if (resolveFlag != 0 || isTypeOneModeOne) {
                this.tipText = String.format(StringDecoder.decode(new byte[0], 36), Integer.valueOf(this.rewardAmount));
            } else {
                this.tipText = StringDecoder.decode(new byte[0], 122);
            }
            String decode3 = app.text.crypto.StringDecoder.decode(new byte[0], 244);
            String decode4 = app.text.crypto.StringDecoder.decode(new byte[0], 225);
            // Mode-one ads get a subtitle and the alternative background through
            // configureDialogWithText. The others get a themed, default-background dialog built
            // inline.
            if (isTypeOneModeOne) {
                rewardDialogBuilder.setSubtitle(StringDecoder.decode(new byte[0], 254));
                configureDialogWithText(rewardDialogBuilder, getMessage(), decode3, decode4);
                return;
            }
            rewardDialogBuilder.setText(AppContexts.getString(this.activity, app.text.crypto.StringDecoder.decode(new byte[0], 197))).setThemeColor(Color.parseColor(StringDecoder.decode(new byte[0], 212))).setText(getMessage()).setConfirmText(decode3).setCancelText(decode4);
            rewardDialogBuilder.setBackgroundImage(ResourceUtils.getDefaultDialogImage(this.activity));
            return;
        }
        // Index 0 takes the third text when the flag is 1 or skipping is enabled. Otherwise the
        // inherited isLocked picks between the other two.
        if (resolveFlag != 1 && !z) {
            this.tipText = isLocked ? StringDecoder.decode(new byte[0], 12) : app.text.crypto.StringDecoder.decode(new byte[0], 20);
        } else {
            this.tipText = app.text.crypto.StringDecoder.decode(new byte[0], 157);
        }
        String decode5 = app.text.crypto.StringDecoder.decode(new byte[0], 250);
        String decode6 = StringDecoder.decode(new byte[0], 149);
        rewardDialogBuilder.setText(AppContexts.getString(this.activity, app.text.crypto.StringDecoder.decode(new byte[0], 175))).setText(getMessage()).setConfirmText(decode5).setCancelText(decode6);
        rewardDialogBuilder.setBackgroundImage(ResourceUtils.getDefaultDialogImage(this.activity));
    }

    @Override
    public boolean isShowing() {
        RewardDialogBuilder rewardDialogBuilder = this.dialog;
        return rewardDialogBuilder != null && rewardDialogBuilder.isShowing();
    }

    /**
     * Shared setup for the alternative-background layout: a resource string looked up by a decoded
     * name, then the message and the two button labels passed in.
     */
    private void configureDialogWithText(RewardDialogBuilder rewardDialogBuilder, String str, String str2, String str3) {
        rewardDialogBuilder.setText(AppContexts.getString(this.activity, StringDecoder.decode(new byte[0], 62))).setText(str).setConfirmText(str2).setCancelText(str3);
        rewardDialogBuilder.setBackgroundImage(ResourceUtils.getAlternativeDialogImage(this.activity));
    }
}
