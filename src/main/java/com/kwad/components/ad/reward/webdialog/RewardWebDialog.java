/*
 * Shows a reward web dialog fragment and refuses to show a new one while the last shown one is
 * still referenced through a static weak reference. create copies the ad data, template id and
 * parameters from Params onto the fragment. display and displayWithListener check the activity and
 * that reference, then show and record the dialog. The duration is stored on the dialog and
 * reaches the presenter either at once, if the presenter exists, or in onPageReady. onDestroy
 * clears the reference so that a later dialog can be shown.
 */
package com.kwad.components.ad.reward.webdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.guard.strings.codec.TextDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.webview.tachikoma.callback.TachikomaCallback;
import com.kwad.components.core.webview.tachikoma.dialog.TkDialogFragment;
import com.kwad.components.core.webview.tachikoma.dialog.TkDialogPresenter;
import com.kwad.components.core.webview.tachikoma.dialog.TkDialogWebHandler;
import com.kwad.sdk.core.response.helper.AdExtHelper;

import java.lang.ref.WeakReference;

import app.text.crypto.runtime.decoder.StringDecoder;

public final class RewardWebDialog extends TkDialogFragment {
    /**
     * Static so every display call sees the last shown dialog, and weak so it does not keep that
     * dialog alive.
     */
    private static WeakReference<RewardWebDialog> currentDialog;
    private RewardPresenter rewardController;
    /**
     * Buffered here because the presenter may not exist yet when setDuration runs.
     */
    private long duration;

    public static RewardWebDialog create(
            RewardPresenter rewardController, TkDialogFragment.Params initArgs) {
        RewardWebDialog webDialog = new RewardWebDialog();
        webDialog.rewardController = rewardController;
        webDialog.mAdResultData = initArgs.getAdResultData();
        webDialog.templateId = initArgs.getTemplateId();
        webDialog.showParam = initArgs.getShowParam();
        webDialog.extraParam = initArgs.getExtraParam();

        Bundle bundle = new Bundle();
        // The template id is also put in the fragment arguments bundle, beside the field set
        // above.
        bundle.putString(StringDecoder.decode(new byte[]{}, 41), initArgs.getTemplateId());
        webDialog.setArguments(bundle);

        return webDialog;
    }

    private static boolean isShowing() {
        // True until onDestroy clears the reference or the dialog is collected.
        if (currentDialog != null && currentDialog.get() != null) {
            return true;
        }
        return false;
    }

    @Override
    public final TkDialogPresenter createPresenter() {
        return new RewardWebPresenter(rewardController);
    }

    @Override
    public final TkDialogWebHandler createJsBridge() {
        return new RewardWebHandler();
    }

    @Override
    public final void onPageReady() {
        super.onPageReady();
        // Runs after super.onPageReady, so this copy of the buffered duration is the last write to
        // the presenter.
        this.dialogPresenter.duration = this.duration;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping both references lets them be collected and lets display and displayWithListener
        // show a new dialog.
        rewardController = null;
        currentDialog = null;
    }

    private void setDuration(long duration) {
        this.duration = duration;

        // The presenter can still be null before the page is ready; onPageReady copies the value
        // later.
        if (dialogPresenter != null) {
            dialogPresenter.duration = duration;
        }
    }

    @Nullable
    public static RewardWebDialog display(RewardWebDialog dialog, Activity activity, long duration,
                                          TachikomaCallback callback, TkDialogFragment.DialogListener listener) {
        // Returns null instead of showing, so callers must handle null.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return null;
        }

        dialog.tkCallback = callback;
        dialog.dialogListener = listener;
        dialog.show(activity.getFragmentManager(), TextDecoder.decode(new byte[]{}, 5));
        // A zero or negative duration keeps whatever the dialog already held; displayWithListener
        // always applies its value.
        if (duration > 0) {
            dialog.setDuration(duration);
        }
        // Recorded after show, so isShowing blocks further dialogs until this one is destroyed.
        currentDialog = new WeakReference<>(dialog);
        return dialog;
    }

    @Nullable
    public static RewardWebDialog displayWithListener(RewardPresenter presenter, Activity activity, long duration,
                                                      DialogInterface.OnDismissListener dismissListener,
                                                      TachikomaCallback callback) {
        if (activity == null || activity.isFinishing() || isShowing()) {
            return null;
        }

        // Only the ad result data and the template id are set on these params.
        TkDialogFragment.Params args = new TkDialogFragment.Params();
        args.setAdResultData(presenter.mAdResultData);
        args.setTemplateId(AdExtHelper.getTemplateId(presenter.mAdTemplate));
        RewardWebDialog dialog = RewardWebDialog.create(presenter, args);
        dialog.tkCallback = callback;
        // Takes a dismiss listener here instead of a DialogListener, which stays unset on this
        // path.
        dialog.setDismissListener(dismissListener);
        dialog.setDuration(duration);
        dialog.show(activity.getFragmentManager(),
                StringDecoder.decode(new byte[]{}, 168));

        currentDialog = new WeakReference<>(dialog);
        return dialog;
    }
}
