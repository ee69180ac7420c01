/*
 * Shows a modal confirmation dialog for an ad task, with a SecondConfirmView as its content.
 * showConfirmDialog fills in the ad info and activity before show, because onCreateDialog and
 * onCreateContentView read them. Showing and dismissing are reported to ImageParser, and creation
 * logs event 229 for the ad template.
 */
package com.kwad.components.core.secondconfirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.components.core.action.task.AdTaskManager.AdInfoHolder;
import com.kwad.sdk.core.adlog.AdLogReporter;

import app.text.crypto.strings.decoder.StringDecoder;

public final class SecondConfirmDialog extends ProxyDialogFragment {
  private AdInfoHolder adInfo;
  private Activity mActivity;

  public static void showConfirmDialog(final Activity activity, final AdInfoHolder adInfo) {
    // A null activity or null ad info means no dialog is shown.
    if (activity != null && adInfo != null) {
      final SecondConfirmDialog secondConfirmDialog = new SecondConfirmDialog();
      secondConfirmDialog.adInfo = adInfo;
      secondConfirmDialog.mActivity = activity;
      secondConfirmDialog.show(activity.getFragmentManager(),
          StringDecoder.decode(new byte[]{}, 98));
    }
  }

  @NonNull
  @Override
  public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    ImageParser.getInstance().onDialogShow();
    // This uses adInfo, so the dialog must be created through showConfirmDialog and not bare.
    AdLogReporter.reportEvent(adInfo.getAdTemplate(), 229, null);
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public final void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);
    ImageParser.getInstance().onDialogDismiss();
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  @Override
  public final View onCreateContentView(final LayoutInflater inflater, @Nullable final ViewGroup container) {
    // The window background is transparent, and touches outside do not cancel the dialog.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Back key events are consumed, so the dialog closes only through its own view; other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          return true;
        }
        return false;
      }
    });
    return new SecondConfirmView(mActivity, this, adInfo);
  }
}
