/*
 * Shows a small clickable tip view above the reward ad's bottom action bar and, when it is tapped,
 * asks the shared playable dispatcher to show the playable. onBind inflates or finds the tip view
 * once and wires it up. It then places the tip either from a fixed JS action-bar height or from
 * later action-bar show callbacks. onUnbind removes both listeners. The tip hides when the
 * play-end page appears or when it is clicked. The tip's visibility and a one-time impression flag
 * are the state that show, hide and onClick share.
 */
package com.kwad.components.ad.reward.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.encoded.text.codec.StringDecoder;
import com.kwad.components.ad.reward.config.AdConfigHelper;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarShowListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogManager;

import java.lang.ref.WeakReference;

import strings.encoded.codec.runtime.TextDecoder;

public final class PendantPresenter extends BasePresenter implements View.OnClickListener, ActionBarShowListener {

    /**
     * Duration in milliseconds for every animator in the show set; because it is static, all
     * instances share it.
     */
    private static long animDuration = 300;

    private ViewGroup tipsView;

    private ImageView tipsIcon;
    private TextView tipsText;

    private float pendantHeight;

    private boolean showTipsOnCreate;

    private RewardController controller;

    /**
     * Held weakly so the presenter does not keep the bar view alive; show and updateBottomMargin
     * re-read it and handle a cleared reference.
     */
    private WeakReference<View> actionBarView;

    /**
     * Set once the impression has been sent, so hiding and showing the tip again does not log a
     * second impression from this instance.
     */
    private boolean showLogged = false;

    public PendantPresenter(RewardController controller) {
        this.controller = controller;
    }


    /**
     * Hides the tip as soon as the play-end page shows; it is registered in onBind and removed in
     * onUnbind.
     */
    private PlayEndPageListener mPlayEndPageListener = new com.kwad.components.ad.reward.listener.BasePlayEndPageListener() {
        @Override
        public void onPlayEndPageShow() {
            PendantPresenter.this.hide();
        }
    };


    /**
     * Synchronized so checking and setting showLogged happen together. Element type 192 matches
     * the click report in onClick, so both events are tied to the same element, and the watch
     * duration is the player's current play duration.
     */
    private synchronized void reportShow() {
        if (showLogged) {
            return;
        }
        AdLogReporter.reportImpression(this.rewardPresenter.mAdTemplate,
                null,
                new AdLogParamsBuilder()
                        .setElementType(192)
                        .setWatchDuration(this.rewardPresenter.playerController.getPlayDuration()));
        showLogged = true;
    }

    /**
     * Builds the animator but does not start it. It slides the tip view by a dimension resource
     * and fades the text from 0 to 1. Only when the icon background is a ColorDrawable does it
     * also blend the icon color from the tips-icon color to the main color; all parts use
     * animDuration.
     */
    private Animator createShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        float transX = getContext().getResources().getDimension(R.dimen.ksad_reward_playable_pre_tips_transx);
        ObjectAnimator translateAnim =
                ObjectAnimator.ofFloat(tipsView, StringDecoder.decode(new byte[]{}, 102), transX);

        Drawable background = tipsIcon.getBackground();
        ValueAnimator bgColorAnim = null;
        if (background instanceof ColorDrawable) {
            final ColorDrawable colorBackground = (ColorDrawable) background;
            bgColorAnim = com.kwad.sdk.widget.ArgbAnimatorCompat.ofArgb(
                    getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg),
                    getContext().getResources().getColor(R.color.ksad_reward_main_color)
            );
            // Writes each interpolated ARGB value into the existing drawable instead of setting a
            // new background.
            bgColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int color = (Integer) animation.getAnimatedValue();
                    colorBackground.setColor(color);
                }
            });
        }
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(tipsText,
                StringDecoder.decode(new byte[]{}, 194),
                0, 1);

        set.playTogether(translateAnim, bgColorAnim, alphaAnim);
        set.setDuration(animDuration);

        return set;
    }

    /**
     * Does nothing when no tip layout was found. Otherwise it sets the icon to the color the show
     * animation starts from and makes the whole tip view clickable.
     */
    private void initView() {
        if (tipsView == null) {
            return;
        }
        tipsIcon = (ImageView) tipsView.findViewById(R.id.ksad_playabel_pre_tips_icon);
        tipsIcon.setBackgroundColor(
                getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg));

        tipsText = (TextView) tipsView.findViewById(R.id.ksad_playabel_pre_tips_text);
        tipsView.setOnClickListener(this);
    }

    /**
     * Returns early when there is no tip view or it is already visible, so repeated calls neither
     * log again nor stack animations. If the action bar is still referenced, its current layout
     * params are applied again before the tip becomes visible.
     */
    public void show(boolean animation) {
        if (tipsView == null) {
            return;
        }

        if (tipsView.getVisibility() == View.VISIBLE) {
            return;
        }
        reportShow();

        if (actionBarView != null && actionBarView.get() != null) {
            updateBottomMargin(actionBarView.get().getLayoutParams());
        }

        tipsView.setVisibility(View.VISIBLE);
        if (animation) {
            // With animation on, the tip is visible at once and the slide, fade and color change
            // start 2000 ms later; a new animator is built each time.
            tipsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    createShowAnimator().start();
                }
            }, 2000);
        }
    }

    @Override
    public void onBind() {
        super.onBind();
        // The stub can be inflated only once, so on a later bind the root id is looked up instead;
        // the null check on tipsView keeps one view across rebinds.
        if (tipsView == null) {
            ViewStub tipsStub = (ViewStub) findViewById(R.id.ksad_playable_pre_tips_stub);
            if (tipsStub != null) {
                tipsView = (ViewGroup) tipsStub.inflate();
            } else {
                tipsView = (ViewGroup) findViewById(R.id.ksad_playable_pre_tips_root);
            }
            initView();
        }

        // A JS action bar gives no show callback, so the margin comes from made-up params holding
        // the configured bar height; otherwise placement waits for onShowActionBar.
        if (rewardPresenter.isJsActionBar()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    tipsView.getResources().getDimensionPixelSize(R.dimen.ksad_reward_js_actionbar_height));
            updateBottomMargin(lp);
        } else {
            rewardPresenter.actionBarControl.addActionBarShowListener(this);
        }

        rewardPresenter.addPlayEndPageListener(mPlayEndPageListener);
    }

    public void hide() {
        if (tipsView == null) {
            return;
        }
        tipsView.setVisibility(View.GONE);
    }

    /**
     * Hides the tip, asks the dispatcher to show the playable with the pendant-click source, and
     * reports a click with the same element type and watch duration as the impression.
     */
    @Override
    public void onClick(View v) {
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
        com.kwad.components.ad.reward.PlayableDispatcher.getInstance().requestShow(PlayableSource.PENDANT_CLICK_NOT_AUTO);
        AdLogReporter.reportClick(this.rewardPresenter.mAdTemplate, null,
                new AdLogParamsBuilder()
                        .setElementType(192)
                        .setWatchDuration(this.rewardPresenter.playerController.getPlayDuration()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pendantHeight = AdConfigHelper.getPendantHeight();
        // Tips are wanted only when the playable does not show on its own and pre-tips are enabled
        // in config.
        showTipsOnCreate = !AdConfigHelper.isAutoShowPlayable() && AdConfigHelper.isPreTipsEnabled();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        this.rewardPresenter.removePlayEndPageListener(mPlayEndPageListener);
        this.rewardPresenter.actionBarControl.removeActionBarShowListener(this);
    }

    @Override
    public void onShowActionBar(RewardActionBarControl.ShowActionBarResult result, final View barView) {
        // Keeps the bar so later show calls can place the tip again. It logs the result and the
        // bar's size, then places the tip.
        actionBarView = new WeakReference<>(barView);
        ViewGroup.LayoutParams actionBarLp = barView.getLayoutParams();
        LogManager.debug(TextDecoder.decodeText(new byte[]{}, 37), TextDecoder.decodeText(new byte[]{}, 79) + result
                + TextDecoder.decodeText(new byte[]{}, 122) + actionBarLp.height
                + TextDecoder.decodeText(new byte[]{}, 26) + actionBarLp.width
        );
        updateBottomMargin(actionBarLp);
    }

    // Places the tips above the bar described by the given layout params.
    private void updateBottomMargin(ViewGroup.LayoutParams lp) {
        // Null params leave the margin as it is. A MATCH_PARENT bar height selects the margin used
        // when there is no action bar. Any other height puts the tip at bar height plus the bar's
        // bottom margin plus the tips margin: a bar 150 px high with a 20 px margin and a 30 px
        // tips margin gives 200.
        if (lp == null) {
            return;
        }

        ViewGroup.LayoutParams barLp = tipsView.getLayoutParams();
        // Only margin-capable params on the tip view are changed; with any other params the tip
        // stays where it is.
        if (barLp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams tipsLp = (ViewGroup.MarginLayoutParams) barLp;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                tipsLp.bottomMargin = tipsView.getResources()
                        .getDimensionPixelSize(R.dimen.ksad_reward_playable_pre_tips_margin_bottom_without_actionbar);
            } else {
                int tipsMargin = tipsView.getResources()
                        .getDimensionPixelSize(R.dimen.ksad_reward_playable_pre_tips_margin_bottom);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams barMarginLP = (ViewGroup.MarginLayoutParams) lp;
                    View bottomBar = actionBarView == null ? null : actionBarView.get();
                    int barHeight = barMarginLP.height;
                    // A height of 0 or below, such as WRAP_CONTENT (-2), is not a pixel size, so
                    // the bar's measured height is used when the bar is still referenced.
                    if (barHeight <= 0 && (bottomBar != null)) {
                        barHeight = bottomBar.getHeight();
                    }

                    tipsLp.bottomMargin = barHeight + barMarginLP.bottomMargin + tipsMargin;
                } else {
                    // Used by the JS action-bar path: with a height of 120 px and a tips margin of
                    // 30 px the bottom margin becomes 150.
                    tipsLp.bottomMargin = lp.height + tipsMargin;
                }
            }
            // Setting the params again is what makes the changed margin take effect in layout.
            tipsView.setLayoutParams(tipsLp);
        }
    }
}
