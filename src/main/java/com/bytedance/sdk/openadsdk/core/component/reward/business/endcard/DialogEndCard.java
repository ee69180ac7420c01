/*
 * Shows the end card as a dialog built with RewardDialogBuilder when the base class's start does
 * not succeed. The builder is kept in a field so the lifecycle hooks can reshow or dismiss it, and
 * canSkip can report whether it is on screen. Confirm and dismiss actions from the dialog are
 * passed on to the PlayCallback given to start.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.endcard;

import android.app.Activity;

import app.text.crypto.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdInfo3;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;
import com.obfuscation.guard.codec.TextDecoder;

/**
 * Dialog弹窗
 *
 */
public class DialogEndCard extends RewardDialogBase {

    public DialogEndCard(Activity activity, AdInfo4 adInfo2) {
        super(activity, adInfo2);
    }

    /**
     * Null until start builds a dialog; each lifecycle method checks it, so calls made before that
     * do nothing.
     */
    private RewardDialogBuilder dialogBuilder = null;

    @Override
    public void onDialogShow() {
        if (dialogBuilder != null) {
            dialogBuilder.show();
        }
    }

    @Override
    public void onInit() {
        // Dismisses without clearing the field, so a later onDialogShow can show the same dialog
        // again.
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
        }
    }

    @Override
    public void onRelease() {
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
        }
    }

    @Override
    public boolean canSkip() {
        // False before start builds a dialog, and whenever that dialog is hidden.
        return dialogBuilder != null && dialogBuilder.isShowing();
    }

    /**
     * 显示弹窗
     *
     * @param callback
     * @return
     */
    @Override
    public Result2 start(final PlayCallback callback) {
        // A successful base result is returned as is, and no dialog is built.
        Result2 result2 = super.start(callback);
        if (result2.isSuccess()) {
            return result2;
        } else {
            final RewardDialogBuilder builder = new RewardDialogBuilder(activity);
            dialogBuilder = builder;
            builder
                .withIcon(AppContexts.resolve(activity,StringDecoder.decode(new byte[]{}, 215)))
                .setText(AdInfo3.buildTitle(adModel,cancelText,introText))
                .setText(toJson())
                .setConfirmText(TextDecoder.decode(new byte[]{},8));
            builder.setBackgroundImage(ResourceUtils.getDefaultDialogImage(activity));

            dialogBuilder.setActionListener(new RewardDialogBuilder.DialogActionListener() {
                @Override
                public void onConfirm() {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }

                @Override
                public void onDismiss() {
                    // The dialog is dismissed here even when callback is null.
                    builder.dismiss();
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
            dialogBuilder.show();
            // Reached only after show, with the builder carried in the result.
            return new Result2(true, 0, "", dialogBuilder);
        }
    }

    @Override
    public String toJson() {
        return StringDecoder.decode(new byte[]{}, 231);
    }
}
