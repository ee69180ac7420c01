/*
 * Shows a tips card on a reward end page: initView inflates the card and finds its title, bind
 * fills the title with the ad description, and playEnterAnimation slides the card in, holds it,
 * then slides it out. A click on the card's root reports a click through the RewardPresenter given
 * to the constructor. The root view is the inherited rootView, so initView must run before
 * playEnterAnimation or onClick can act on it.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.Task;
import com.strings.codec.util.TextDecoder;

import app.text.crypto.StringDecoder;

public final class CardTipsPresenter extends AbstractEndPagePresenter implements View.OnClickListener {

    private RewardPresenter rewardPresenter;
    private TextView titleView;

    public CardTipsPresenter(RewardPresenter presenter) {
        rewardPresenter = presenter;
    }

    /**
     * Runs three steps in order: a 500 ms move to minus the dimension offset, a 2500 ms hold
     * animating 1.0 to 1.0 so nothing visibly changes, then a 500 ms move back to 0, 3500 ms in
     * all. A null view gives null, so the caller can skip animating.
     */
    private static Animator createTipsAnimator(View view) {
        if (view == null) {
            return null;
        }
        int i = R.dimen.ksad_live_card_tips_animation_y;
        int moveY = view.getContext().getResources().getDimensionPixelSize(i);
        // Cubic Bezier with control points (0,0) and (0.58,1), an ease-out curve shared by the in
        // and out steps.
        Interpolator interpolator = PathInterpolatorCompat.create(0, 0, 0.58f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, 94), -moveY)
                .setDuration(500);
        animatorIn.setInterpolator(interpolator);
        ObjectAnimator animatorStay = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, 236), 1.0f, 1.0f)
                .setDuration(2500);
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(view,
                TextDecoder.decode(new byte[]{}, 20), 0.0f)
                .setDuration(500);
        animatorOut.setInterpolator(interpolator);
        animatorSet.playSequentially(animatorIn, animatorStay, animatorOut);
        return animatorSet;
    }

    /**
     * The callback fires when the sequence ends or is cancelled, or at once if no animator was
     * built. With the 500 ms start delay it normally arrives about 4000 ms after this call.
     */
    public final void playEnterAnimation(CardTipsCallback callback, long duration) {
        final Animator animator = createTipsAnimator(rootView);
        if (animator == null) {
            callback.onAnimationDone();
            return;
        }

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onAnimationDone();
                }
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (callback != null) {
                    callback.onAnimationDone();
                }
            }
        });

        // Starting is posted to the view's message queue after 500 ms instead of running now.
        rootView.postDelayed(new Task() {
            @Override
            public final void doTask() {
                animator.start();
            }
        }, 500);
    }

    public final void initView(ViewGroup rootView) {
        super.inflateStub(rootView,
                R.id.ksad_card_tips_view,
                R.id.ksad_card_tips_root);
        // The title is looked up only on the first call; later calls keep the cached view but
        // still set the click listener again.
        if (titleView == null) {
            titleView = (TextView) this.rootView.findViewById(R.id.ksad_card_tips_title);
        }
        this.rootView.setOnClickListener(this);
    }

    @Override
    public final ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on the card's root are reported, always with the same fixed arguments.
        if (v.equals(rootView)) {
            rewardPresenter.reportClick(1, rewardPresenter.mContext, 1, 1);
        }
    }

    @Override
    public final void bind(BindParams bindParams) {
        String s;
        super.bind(bindParams);
        AdTemplate adTemplate = bindParams.getAdTemplate();
        if (adTemplate != null) {
            s = AdInfoHelper.getAdDescription(AdTemplateHelper.getAdInfo(adTemplate));
        } else {
            s = null;
        }
        // The title changes only when the template yields a description and initView has already
        // found the title view; otherwise the old text stays.
        if (s != null && titleView != null) {
            titleView.setText(s);
        }
    }

    public interface CardTipsCallback {

        void onAnimationDone();
    }
}
