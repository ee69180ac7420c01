/*
 * Shows one call-to-action button on the end screen, picked by screen orientation, and starts the
 * ad task when it is tapped. onCreate looks up both buttons. onPlayEndShown, unless the end screen
 * was skipped, fills the matching button with the template's button text, shows it and logs an
 * impression. onClick hands the template and download helper to AdTaskManager, whose click
 * callback logs the click and notifies the ad listener. onUnbind hides both buttons again.
 */
package com.kwad.components.ad.reward.presenter.playend.button;

import android.view.View;
import android.widget.TextView;

import com.app.text.codec.StringDecoder;
import com.kwad.components.ad.reward.helper.RewardLogHelper;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.mvp.AdTemplatePresenter;

public final class EndCallButtonPresenter extends BasePresenter implements View.OnClickListener, PlayEndCallback {
    private TextView leftCallButton;
    private TextView rightCallButton;

    // Portrait uses the left button, landscape the right one
    private void bindCallButtons() {
        // Both buttons take the same text from the ad template, so only visibility and the
        // listener differ between the two branches.
        String adCallBtnText = AdUtils.getButtonText(((AdTemplatePresenter) this.rewardPresenter).mAdTemplate);
        if (this.rewardPresenter.mScreenOrientation == 1) {
            this.rightCallButton.setVisibility(View.GONE);
            this.leftCallButton.setText(adCallBtnText);
            this.leftCallButton.setVisibility(View.VISIBLE);
            this.leftCallButton.setOnClickListener(this);
        } else {
            this.leftCallButton.setVisibility(View.GONE);
            this.rightCallButton.setText(adCallBtnText);
            this.rightCallButton.setVisibility(View.VISIBLE);
            this.rightCallButton.setOnClickListener(this);
        }
        // The impression is logged with code 17 each time this runs, so every end screen that is
        // not skipped reports one show.
        reportCallButtonShow();
    }

    private void reportCallButtonClick() {
        // Click area 39 and the root container's touch coordinates go into the log, which sets
        // this button's clicks apart from the reward icon's area 41.
        AdLogParamsBuilder extra = new AdLogParamsBuilder().setTouchCoords(this.rewardPresenter.mRootContainer.getTouchCoords()).setClickArea(39);
        RewardLogHelper.report(((AdTemplatePresenter) this.rewardPresenter).mAdTemplate, StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 115),
                extra,
                this.rewardPresenter.mReportExtData);
    }

    private void reportCallButtonShow() {
        AdLogReporter.report(this.rewardPresenter.mAdTemplate, 17, this.rewardPresenter.mReportExtData);
    }

    private void notifyAdClick() {
        this.rewardPresenter.adListener.notifyAdClick();
    }

    @Override
    public final void onBind() {
        super.onBind();
    }

    @Override
    public final void onClick(View v) {
        // Clicks from any other view are ignored, so the task starts only from one of the two call
        // buttons.
        if (v == this.leftCallButton || v == this.rightCallButton) {
            // With autoStart false and click scene 1, the ad task runs the callback below, which
            // reports and notifies once the click is handled.
            AdTaskManager.start(new AdTaskManager.AdInfoHolder(v.getContext())
                    .setAdTemplate(((AdTemplatePresenter) this.rewardPresenter).mAdTemplate)
                    .setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper)
                    .setAutoStart(false)
                    .setClickScene(1)
                    .setClickListener(new AdTaskManager.AdClickListener() {
                        @Override
                        public final void onAdClicked() {
                            // The click is logged before the listener hears about it, so the
                            // report is sent even if the listener's own handling fails.
                            reportCallButtonClick();
                            notifyAdClick();
                        }
                    }));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.leftCallButton = (TextView) findViewById(R.id.ksad_end_left_call_btn);
        this.rightCallButton = (TextView) findViewById(R.id.ksad_end_right_call_btn);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Both buttons are hidden whatever the orientation was, so the next bind starts with
        // neither showing.
        this.leftCallButton.setVisibility(View.GONE);
        this.rightCallButton.setVisibility(View.GONE);
    }

    @Override
    public final void onPlayEndShown() {
        // When the end screen was skipped, no call button appears and no impression is logged.
        if (!this.rewardPresenter.playEndSkipped) {
            bindCallButtons();
        }
    }
}
