/*
 * Inflates the coupon dialog layout, fills its title, value, description and button text from the
 * first coupon in the ad's product info, and runs a timed series of animations. onBind posts the
 * card's enter animation. When that animation ends, it reports an event, fades the background over
 * a configured duration and, after the same delay, plays the exit animation. The exit can also
 * move the card toward a given window point, and when it ends, Listener.onDismiss is called. A
 * click on the action button calls Listener.onActionClick. The static helpers expose private
 * fields and methods to the anonymous callbacks created in onBind.
 */
package com.kwad.components.ad.reward.coupon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.guard.text.cipher.StringCipher;
import com.kwad.components.ad.reward.apkinfo.BaseLiveDialog;
import com.kwad.components.ad.reward.apkinfo.BindParams;
import com.kwad.components.ad.reward.config.AdConfigHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import guard.runtime.text.codec.util.StringDecoder;

public final class CouponDialogView extends BaseLiveDialog implements View.OnClickListener {
    private final ViewGroup rootView;
    @Nullable
    private Listener listener;
    private ImageView bgView;
    private View cardView;
    private TextView contentView;
    private TextView descView;
    private Button actionButton;
    private TextView titleView;
    /**
     * A target point compared with the card's center in the window: index 0 is x and index 1 is y.
     * It is read only while building the exit animation.
     */
    private int[] cardLocation;

    public CouponDialogView(Context context, @Nullable ViewGroup viewGroup, @Nullable int[] cardLocation) {
        this.cardLocation = cardLocation;
        // The layout is inflated without attaching it to viewGroup, so the dialog places the
        // returned root itself.
        this.rootView = (ViewGroup) ContextUtils.inflateView(context, R.layout.ksad_reward_coupon_dialog, viewGroup, false);
        bindViews(this.rootView);
    }

    public static Animator getEnterAnimator(CouponDialogView dialogView, View view) {
        return createEnterAnimator(view);
    }

    public static ImageView getBgView(CouponDialogView dialogView) {
        return dialogView.bgView;
    }

    public static void startExitAnimation(CouponDialogView dialogView) {
        dialogView.playExitAnimation();
    }

    public static Listener getListener(CouponDialogView dialogView) {
        return dialogView.listener;
    }

    private void playExitAnimation() {
        Animator exitAnimator = createExitAnimator(cardView);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The listener removes itself before notifying, so onDismiss is sent at most once
                // per exit animator.
                exitAnimator.removeListener(this);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        exitAnimator.start();
    }

    private static Animator createEnterAnimator(View view) {
        // Two float properties of the card each go from 0 to 1 together over 300 ms, with the
        // default interpolator.
        ObjectAnimator firstEnterAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 7), 0.0f, 1.0f);
        ObjectAnimator secondEnterAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 0), 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(firstEnterAnimator, secondEnterAnimator);
        return animatorSet;
    }

    private Animator createExitAnimator(View view) {
        // The four values are the control points of a cubic curve used for both exit property
        // animations.
        Interpolator exitInterpolator = PathInterpolatorCompat.create(0.89f, 0.02f, 0.72f, 1.0f);
        ObjectAnimator firstExitAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 116), 1.0f, 0.0f);
        ObjectAnimator secondExitAnimator = ObjectAnimator.ofFloat(view, StringCipher.decrypt(new byte[]{}, 1), 1.0f, 0.0f);
        firstExitAnimator.setInterpolator(exitInterpolator);
        secondExitAnimator.setInterpolator(exitInterpolator);
        ObjectAnimator moveXAnimator = null;
        ObjectAnimator moveYAnimator = null;
        // Move the card towards the given location when both it and the card's position are known
        if (cardLocation != null && cardLocation.length >= 2) {
            int[] centerInWindow = DisplayUtils.getCenterInWindow(view);
            if (centerInWindow != null) {
                Interpolator moveInterpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.83f, 1.0f);
                moveXAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 183), (float) (cardLocation[0] - centerInWindow[0]));
                moveYAnimator = ObjectAnimator.ofFloat(view, StringCipher.decrypt(new byte[]{}, 245), (float) (cardLocation[1] - centerInWindow[1]));
                moveXAnimator.setInterpolator(moveInterpolator);
                moveYAnimator.setInterpolator(moveInterpolator);
            }
        }
        // The hold animator keeps its property at 1 so that the sequential set starts the hide
        // animator only after the hold finishes, and the hide animator then takes that property
        // from 1 to 0.
        ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(view, StringCipher.decrypt(new byte[]{}, 216), 1.0f, 1.0f);
        holdAnimator.setDuration(200);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 232), 1.0f, 0.0f);
        hideAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(holdAnimator, hideAnimator);
        AnimatorSet exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.setDuration(500);
        // moveYAnimator is assigned together with moveXAnimator, so checking one is enough to know
        // both are set.
        if (moveXAnimator != null) {
            exitAnimatorSet.playTogether(firstExitAnimator, secondExitAnimator, animatorSet, moveXAnimator, moveYAnimator);
        } else {
            exitAnimatorSet.playTogether(firstExitAnimator, secondExitAnimator, animatorSet);
        }
        return exitAnimatorSet;
    }

    @Override
    public final ViewGroup getRootView() {
        return this.rootView;
    }

    @Override
    public final void onClick(View view) {
        // Only the action button has this listener, so the equality check passes just for that
        // button; without a listener, clicks are ignored.
        if (view.equals(this.actionButton) && this.listener != null) {
            this.listener.onActionClick();
        }
    }

    /**
     * The duration is in milliseconds and is passed straight to the animator.
     */
    public static Animator getFadeAnimator(CouponDialogView dialogView, ImageView view, long duration) {
        return createFadeAnimator(view, duration);
    }

    private void bindViews(ViewGroup viewGroup) {
        this.cardView = viewGroup.findViewById(R.id.ksad_coupon_dialog_card);
        this.bgView = viewGroup.findViewById(R.id.ksad_coupon_dialog_bg);
        this.titleView = viewGroup.findViewById(R.id.ksad_coupon_dialog_title);
        this.contentView = viewGroup.findViewById(R.id.ksad_coupon_dialog_content);
        this.descView = viewGroup.findViewById(R.id.ksad_coupon_dialog_desc);
        this.actionButton = viewGroup.findViewById(R.id.ksad_coupon_dialog_btn_action);
        // Only the button is made clickable here; the card and background get no click handling
        // from this class.
        this.actionButton.setOnClickListener(this);
    }

    public static View getCardView(CouponDialogView dialogView) {
        return dialogView.cardView;
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBind(BindParams params) {
        super.onBind(params);
        // fromTemplate returns null when there is no coupon, and the text views then keep their
        // inflated content.
        bindCoupon(CouponModel.fromTemplate(params.getAdTemplate()));
        // The same delay is used both as the background fade's duration and as the wait before
        // exit, so the exit starts when the fade is due to finish. For example, 3000 gives a
        // 3-second fade and an exit 3 seconds after the enter animation ends.
        final long delay = AdConfigHelper.getCouponDialogDuration();
        // Posting queues the enter animation on the root's message queue, so it runs after the
        // current binding work instead of inside onBind.
        this.rootView.post(new Task() {
            public final void doTask() {
                final Animator enterAnimator = getEnterAnimator(CouponDialogView.this, getCardView(CouponDialogView.this));
                enterAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        enterAnimator.removeListener(this);
                        // The event is reported once, when the enter animation completes, before
                        // the fade and the exit timer start.
                        AdLogReporter.reportEvent(params.getAdTemplate(), 169, null);
                        getFadeAnimator(CouponDialogView.this, getBgView(CouponDialogView.this), delay).start();
                        ThreadUtils.runOnUiThreadDelay(new Runnable() {
                            public void run() {
                                startExitAnimation(CouponDialogView.this);
                            }
                        }, null, delay);
                    }
                });
                enterAnimator.start();
            }
        });
    }

    private void bindCoupon(CouponModel couponModel) {
        // A null model leaves every view unchanged. Each null check lets a layout without that
        // view still bind the others.
        if (couponModel != null) {
            if (this.titleView != null) {
                this.titleView.setText(couponModel.getTitle());
            }
            if (this.contentView != null) {
                this.contentView.setText(couponModel.buildValueText(this.rootView.getContext()));
            }
            if (this.descView != null) {
                this.descView.setText(couponModel.getDesc());
            }
            if (this.actionButton != null) {
                this.actionButton.setText(couponModel.getActionText());
            }
        }
    }

    private static Animator createFadeAnimator(ImageView imageView, long duration) {
        // The animator starts from the view's current getAlpha value rather than a fixed value,
        // and ends at 0.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(imageView, StringCipher.decrypt(new byte[]{}, 252), new float[]{imageView.getAlpha(), 0.0f});
        fadeAnimator.setDuration(duration);
        return fadeAnimator;
    }

    public interface Listener {
        void onActionClick();

        void onDismiss();
    }

    public static final class CouponModel {
        private CharSequence title;
        private CharSequence valueText;
        private CharSequence descText;
        private CharSequence actionText;
        private CouponModel(@NonNull CouponInfo couponInfo) {
            this.title = couponInfo.displayTitle;
            this.valueText = couponInfo.displayValue;
            if (!TextUtils.isEmpty(couponInfo.displayBase)) {
                // The format string gets displayBase as its only argument. An empty or null base
                // gives an empty description instead of a formatted one.
                this.descText = String.format(StringDecoder.decode(new byte[]{}, 42), new Object[]{couponInfo.displayBase});
            } else {
                this.descText = "";
            }
            this.actionText = couponInfo.displayActionWords;
        }

        @Nullable
        public static CouponModel fromTemplate(AdTemplate adTemplate) {
            AdProductInfo productInfo = AdInfoHelper.getProductInfo(AdTemplateHelper.getAdInfo(adTemplate));
            // Only the first coupon is used, and any later ones are ignored. A missing product
            // info, a null list or an empty list gives null.
            if (productInfo != null && productInfo.couponList != null && productInfo.couponList.size() > 0) {
                return fromInfo(productInfo.couponList.get(0));
            }
            return null;
        }

        @Nullable
        private static CouponModel fromInfo(CouponInfo couponInfo) {
            if (couponInfo == null) {
                return null;
            } else {
                return new CouponModel(couponInfo);
            }
        }

        public final CharSequence getTitle() {
            return this.title;
        }

        public final CharSequence getDesc() {
            return this.descText;
        }

        public final CharSequence getActionText() {
            return this.actionText;
        }

        public final CharSequence buildValueText(Context context) {
            // The prefix size comes from a dimension resource in pixels, independent of the text
            // view's own size.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.ksad_coupon_dialog_value_prefix_text_size));
            // The decrypted prefix is placed before the value. The size span set next covers index
            // 0 to 1 with flag 17 (SPAN_INCLUSIVE_EXCLUSIVE), so it matches the whole prefix only
            // if the prefix is one character long.
            SpannableString spannableString = new SpannableString(new StringBuilder(StringCipher.decrypt(new byte[]{}, 199)).append(valueText).toString());
            // The size span covers only the first character (the prefix)
            spannableString.setSpan(absoluteSizeSpan, 0, 1, 17);
            return spannableString;
        }
    }
}
