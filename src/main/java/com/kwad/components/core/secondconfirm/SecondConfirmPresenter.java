/*
 * Binds the confirm dialog's message and its two buttons, and handles their clicks. onCreate must
 * run before refreshContent, which fills the message by confirm type and registers this presenter
 * as the click listener for both buttons.
 */
package com.kwad.components.core.secondconfirm;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.components.core.action.task.AdTaskManager;

import app.text.crypto.strings.decoder.StringDecoder;

public final class SecondConfirmPresenter extends BaseConfirmView implements View.OnClickListener {
  private TextView ensureButton;
  private TextView cancelButton;
  private TextView contentText;

  @Override
  @SuppressLint("")
  public final void refreshContent() {
    super.refreshContent();
    // Type 1 shows a prefix followed by the app name, type 2 shows fixed text, and any other type
    // leaves the text as laid out.
    if (mCallerContext.adInfoHolder.getConfirmType() == 1) {
      contentText.setText(
          new StringBuilder(StringDecoder.decode(new byte[]{}, 63))
              .append(AdInfoHelper.getAppNameOrEmpty(mAdInfo)).toString());
    } else if (mCallerContext.adInfoHolder.getConfirmType() == 2) {
      contentText.setText(StringDecoder.decode(new byte[]{}, 236));
    }
    DisplayUtils.setOnClickListeners(this, ensureButton, cancelButton);
  }

  @Override
  public final void onClick(final View v) {
    // Either button marks the confirm as handled and dismisses the dialog before its own action
    // runs.
    mCallerContext.adInfoHolder.setConfirmHandled(true);
    mCallerContext.confirmDialog.dismiss();
    if (v == ensureButton) {
      // Only the confirm button starts the task and reports action 230; cancel only reports action
      // 231.
      AdTaskManager.start(mCallerContext.adInfoHolder);
      AdLogReporter.reportAction(mCallerContext.adInfoHolder.getAdTemplate(), 230);
    } else if (v == cancelButton) { // 点击取消不会启动
      AdLogReporter.reportAction(mCallerContext.adInfoHolder.getAdTemplate(), 231);
    }
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // These lookups must happen before refreshContent, which dereferences all three views.
    contentText = (TextView) findViewById(R.id.ksad_second_confirm_content_view);
    ensureButton = (TextView) findViewById(R.id.ksad_second_confirm_ensure);
    cancelButton = (TextView) findViewById(R.id.ksad_second_confirm_cancle);
  }
}
