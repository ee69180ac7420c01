/*
 * Shows the end-screen reward icon and a deep-task hint whose count-down text changes when the
 * reward is verified. onBind registers a verify listener with the AppContext singleton and shows
 * the icon layout, plus the deep-task view when the template supports a deep task. onPlayEndShown
 * then hides the deep-task view, shows the clickable icon, or sets the task text, depending on
 * skip, landing-page and template state. A click starts the ad task with click scene 2 and logs
 * click area 41. onUnbind removes the listener and hides the views.
 */
package com.kwad.components.ad.reward.presenter.playend.button;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.AppContext;
import com.kwad.components.ad.reward.listener.RewardVerifyListener;
import com.kwad.components.ad.reward.helper.RewardLogHelper;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.presenter.RewardActions;
import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.mvp.AdTemplatePresenter;

public final class EndRewardIconPresenter extends BasePresenter implements View.OnClickListener, PlayEndCallback {
    /**
     * Entries are read by index: 2 after reward verification, and 0 or 1 at play end depending on
     * useAlternateTaskText.
     */
    private static final String[] rewardTexts = {};
    private ViewGroup rewardIconLayout;
    private ImageView rewardIcon;
    private ViewGroup deepTaskView;
    private TextView countDownText;

    /**
     * AppContext calls this when the reward is verified. Deep-task availability is checked again
     * so the text only changes for templates that have a deep task.
     */
    private final RewardVerifyListener mRewardVerifyListener = new RewardVerifyListener() {
        @Override
        public final void onRewardVerify() {
            if (RewardPresenter.isDeepTaskAvailable(((AdTemplatePresenter) rewardPresenter).mAdTemplate)) {
                showRewardCountText();
            }
        }
    };

    private void registerRewardListener() {
        AppContext.getInstance().addRewardVerifyListener(this.mRewardVerifyListener);
        this.rewardIconLayout.setVisibility(View.VISIBLE);
        // The deep-task view is shown only for templates with a deep task; otherwise it is GONE
        // and takes no space.
        this.deepTaskView.setVisibility(RewardPresenter.isDeepTaskAvailable(((AdTemplatePresenter) this.rewardPresenter).mAdTemplate) ? View.VISIBLE : View.GONE);
    }

    private void showRewardIcon() {
        // Each view is null-checked on its own, so if a layout lacks one of them the other is
        // still shown and made clickable.
        if (this.rewardIcon != null) {
            this.rewardIcon.setVisibility(View.VISIBLE);
            this.rewardIcon.setOnClickListener(this);
        }
        if (this.rewardIconLayout != null) {
            this.rewardIconLayout.setOnClickListener(this);
            this.rewardIconLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showRewardCountText() {
        this.countDownText.setText(rewardTexts[2]);
    }


    private void notifyAdClick() {
        AdLogParamsBuilder extra = new AdLogParamsBuilder().setTouchCoords(this.rewardPresenter.mRootContainer.getTouchCoords()).setClickArea(41);
        // Unlike the call button, the click log is sent with null action strings, and only the
        // click area and touch coordinates tell it apart.
        RewardLogHelper.report(this.rewardPresenter.mAdTemplate, null, null, extra, this.rewardPresenter.mReportExtData);
        this.rewardPresenter.adListener.notifyAdClick();
    }

    @Override
    public final void onBind() {
        super.onBind();
        registerRewardListener();
    }

    @Override
    public final void onPlayEndShown() {
        // On a skipped end screen, the only change is hiding the deep-task view when the ad should
        // show a landing page; no icon or text is set.
        if (this.rewardPresenter.playEndSkipped) {
            if (AdInfoHelper.shouldShowLandingPage(AdTemplateHelper.getAdInfo(this.rewardPresenter.mAdTemplate))) {
                this.deepTaskView.setVisibility(View.GONE);
            }
            return;
        } else if (!RewardActions.isLandingPageBlocked(this.rewardPresenter.mAdTemplate) && !RewardActions.isFeedTemplate(((AdTemplatePresenter) this.rewardPresenter).mAdTemplate)) {
            if (!this.rewardPresenter.isRewardIconEnabled()) {
                return;
            }
            showRewardIcon();
            return;
        } else if (!this.rewardPresenter.isRewardIconEnabled()) {
            this.countDownText.setText(this.rewardPresenter.useAlternateTaskText ? rewardTexts[1] : rewardTexts[0]);
        }
    }

    @Override
    public final void onClick(View v) {
        // Both the icon and its surrounding layout start the same task, so a tap anywhere on the
        // layout counts as a click.
        if (v == this.rewardIcon || v == this.rewardIconLayout) {
            // autoStart false with click scene 2 sets this click apart from the call button's
            // scene 1.
            AdTaskManager.start(new AdTaskManager.AdInfoHolder(v.getContext())
                    .setAdTemplate(((AdTemplatePresenter) this.rewardPresenter).mAdTemplate)
                    .setApkDownloadHelper(this.rewardPresenter.mApkDownloadHelper)
                    .setAutoStart(false)
                    .setClickScene(2)
                    .setClickListener(new AdTaskManager.AdClickListener() {
                        @Override
                        public final void onAdClicked() {
                            notifyAdClick();
                        }
                    }));
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.rewardIconLayout = (ViewGroup) findViewById(R.id.ksad_end_reward_icon_layout);
        this.rewardIcon = (ImageView) findViewById(R.id.ksad_end_reward_icon);
        this.deepTaskView = (ViewGroup) findViewById(R.id.ksad_detail_reward_deep_task_view_playend);
        this.countDownText = (TextView) findViewById(R.id.ksad_reward_deep_task_count_down_playend);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // The listener lives in an app-wide singleton, so removing it stops verify callbacks from
        // reaching this presenter after unbind.
        AppContext.getInstance().removeRewardVerifyListener(this.mRewardVerifyListener);
        this.rewardIconLayout.setVisibility(View.GONE);
        this.rewardIcon.setVisibility(View.GONE);
        this.deepTaskView.setVisibility(View.GONE);
    }
}
