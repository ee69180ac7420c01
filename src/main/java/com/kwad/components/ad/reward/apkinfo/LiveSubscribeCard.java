/*
 * Builds and drives an end-page card that shows a live stream's name, description, avatar, follow
 * button and a row of follower avatars for a rewarded ad. A caller first inflates the card through
 * inflateView, then binds ad data, and can start the entrance animations. bind pulls a
 * LiveSubscribeInfo from the ad template and fills every view from it. The badge pulse animation
 * loops through its own end listener until onUnbind cancels it and clears the field. Clicks on the
 * follow button and on the card body go to the shared RewardPresenter with different report codes.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import app.text.crypto.strings.decoder.StringDecoder;
import com.kwad.components.ad.config.AdImageConfig;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.LiveSubscribeInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ScreenUtils2;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.stringcodec.runtime.text.ByteStringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LiveSubscribeCard extends AbstractEndPagePresenter implements View.OnClickListener {
    private ImageView iconView;
    private ImageView kwaiLogoView;
    private View followerArea;
    private TextView nameView;
    private TextView descView;
    private TextView subscribeBadgeView;
    private TextView followButton;
    /**
     * Filled with exactly three avatar slots in initView. A HashSet does not keep insertion order,
     * so bindSubscribeInfo pairs URLs with slots in the set's iteration order.
     */
    private Set<ImageView> followerIcons = new HashSet<>();
    private TextView followerCountView;
    private RewardPresenter rewardReporter;
    /**
     * Holds the looping badge animation. Its end listener restarts it only while this field is
     * non-null, and onUnbind cancels it and sets it to null.
     */
    private Animator followAnimator;

    public LiveSubscribeCard(RewardPresenter appInfoPresenter) {
        this.rewardReporter = appInfoPresenter;
    }

    /**
     * When inflateStub produced no root view, this returns early and leaves every view field null.
     * Otherwise each lookup assumes the ids exist in the inflated layout. The root and the follow
     * button share this one listener, and onClick tells them apart by identity.
     */
    private void initView() {
        if (rootView == null) {
            return;
        }
        subscribeBadgeView = rootView.findViewById(R.id.ksad_reward_live_subscribe_badge);
        kwaiLogoView = rootView.findViewById(R.id.ksad_reward_live_subscribe_kwai_logo);

        iconView = rootView.findViewById(R.id.ksad_reward_live_subscribe_icon);
        nameView = rootView.findViewById(R.id.ksad_reward_live_subscribe_name);
        descView = rootView.findViewById(R.id.ksad_reward_live_subscribe_desc);
        followButton = rootView.findViewById(R.id.ksad_reward_live_subscribe_btn_follow);
        followerArea = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_area);

        ImageView followerIcon1 = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon1);
        ImageView followerIcon2 = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon2);
        ImageView followerIcon3 = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon3);
        followerIcons.add(followerIcon1);
        followerIcons.add(followerIcon2);
        followerIcons.add(followerIcon3);

        followerCountView = rootView.findViewById(R.id.ksad_reward_live_subscribe_count);

        rootView.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    /**
     * Must run before bind, onLayoutModeChanged or startEntranceAnimations, since all of them
     * dereference the view fields set by initView.
     */
    public final void inflateView(ViewGroup rootContainer) {
        super.inflateStub(rootContainer,
                R.id.ksad_reward_live_subscribe_stub,
                R.id.ksad_reward_live_subscribe_root);
        initView();
    }

    /**
     * The two animations are scheduled independently: the badge starts after 500 ms and the
     * follower area after 2000 ms, so the badge is already pulsing when the area moves.
     */
    public final void startEntranceAnimations() {
        startSubscribeBadgeAnimation();
        startFollowAreaAnimation();
    }

    private void startFollowAreaAnimation() {
        ThreadUtils.runOnUiThreadDelay(new Task() {
            @Override
            public void doTask() {
                buildCardEnterAnimator(followerArea).start();
            }
        }, 2000);

    }


    private void startSubscribeBadgeAnimation() {
        // Posted on the badge view's own message queue, so it runs on the UI thread after 500 ms
        // and only once the view is attached.
        subscribeBadgeView.postDelayed(new Task() {
            @Override
            public void doTask() {
                // With duration 100 and amplitude 8, one cycle lasts 100 + 100 + 3×200 + 100 = 900
                // ms before the listener starts it again.
                followAnimator = buildPulseAnimator(subscribeBadgeView, 100, 8);
                followAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (followAnimator != null) {
                            followAnimator.start();
                        }
                    }
                });
                followAnimator.start();
            }
        }, 500);

    }

    private static Animator buildCardEnterAnimator(View view) {
        // The control points (0, 0) to (0.58, 1) form an ease-out curve: fast at the start and
        // slowing into the end.
        Interpolator interpolator = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f);
        // The target value is read from a dimension resource in pixels, so the final offset scales
        // with screen density.
        float offset = view.getResources().getDimension(R.dimen.ksad_live_subscribe_card_count_area_trans_y);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, 243), offset).setDuration(250);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Returns null for a null view, and the caller does not check for null. Otherwise it returns a
     * six-step sequence: a 100 ms hold, a rise from 0 to amplitude, three swings between
     * +amplitude and -amplitude, and a return to 0.
     */
    private static Animator buildPulseAnimator(View view, long duration, float amplitude) {
        if (view == null) {
            return null;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        Interpolator interpolator = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1.0f);
        // The pivot is set once when the animator is built. getHeight() returns 0 if the view has
        // not been laid out yet, so the 500 ms post delay matters here.
        view.setPivotX(0.0f);
        view.setPivotY(view.getHeight());
        // Animates from 1 to 1, so nothing changes on screen. It only inserts a 100 ms pause at
        // the start of each cycle.
        ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(view,
                ByteStringDecoder.decode(new byte[]{}, 252), 1.0f, 1.0f);
        holdAnimator.setDuration(100);
        ObjectAnimator startAnimator = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, 26), 0.0f, amplitude).setDuration(duration);
        float negativeAmplitude = -amplitude;
        // Each swing covers twice the distance of the rise and the return (amplitude to
        // -amplitude), so it gets twice the time to keep the same speed.
        long doubleDuration = duration * 2;
        ObjectAnimator swingAnimator1 = ObjectAnimator.ofFloat(view,
                ByteStringDecoder.decode(new byte[]{}, 100), amplitude, negativeAmplitude).setDuration(doubleDuration);
        swingAnimator1.setInterpolator(interpolator);
        ObjectAnimator swingAnimator2 = ObjectAnimator.ofFloat(view,
                ByteStringDecoder.decode(new byte[]{}, 54), negativeAmplitude, amplitude).setDuration(doubleDuration);
        ObjectAnimator swingAnimator3 = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, 5), amplitude, negativeAmplitude).setDuration(doubleDuration);
        swingAnimator3.setInterpolator(interpolator);
        ObjectAnimator endAnimator = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, 54), negativeAmplitude, 0.0f).setDuration(duration);
        animatorSet.playSequentially(holdAnimator, startAnimator, swingAnimator1, swingAnimator2, swingAnimator3,
                endAnimator);
        return animatorSet;
    }

    /**
     * The width override depends only on ScreenUtils2.isPortrait(), not on the isHorizontalMode
     * flag. In portrait the layout's own width is left as it is.
     */
    @Override
    public final void onLayoutModeChanged(boolean isHorizontalMode) {
        super.onLayoutModeChanged(isHorizontalMode);
        Context context = rootView.getContext();
        if (!ScreenUtils2.isPortrait()) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
            rootView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void bind(BindParams bind) {
        super.bind(bind);
        AdTemplate adTemplate = bind.getAdTemplate();
        // With a null template nothing is bound and the views keep their layout defaults.
        if (adTemplate != null) {
            LiveSubscribeInfo subscribeInfo = LiveSubscribeInfo.from(adTemplate);
            bindSubscribeInfo(subscribeInfo);
        }
    }


    private void bindSubscribeInfo(LiveSubscribeInfo subscribeInfo) {
        nameView.setText(subscribeInfo.getTitle());
        descView.setText(subscribeInfo.getDescription());
        followButton.setText(subscribeInfo.getFollowButtonText());
        String iconUrl = subscribeInfo.getIconUrl();
        // One default drawable is shared as the placeholder for the main icon and for every
        // follower avatar.
        Drawable defaultIcon = iconView.getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, iconUrl, defaultIcon);
        String KwaiLogoUrl = AdImageConfig.getKwaiLogoUrl();
        // The logo view is loaded only when the configured URL is a non-null string. Otherwise it
        // keeps whatever the layout gives it.
        if (!StringUtils.isNullString(KwaiLogoUrl)) {
            KSImageLoader.loadImage(
                    kwaiLogoView, KwaiLogoUrl, subscribeInfo.getAdTemplate());
        }
        if (subscribeInfo.hasFollowers()) {
            followerArea.setVisibility(View.VISIBLE);
            String followCount = subscribeInfo.getFollowerCount();
            // Text is set only for a non-empty count; otherwise the view keeps its previous text.
            if (!TextUtils.isEmpty(followCount)) {
                followerCountView.setText(String.format(StringDecoder.decode(new byte[]{}, 94), followCount));
            }
            if (subscribeInfo.getFollowerAvatarUrls() != null) {
                List<String> urls = subscribeInfo.getFollowerAvatarUrls();
                // Slots whose index is at or beyond the URL count are left untouched. For example,
                // with two URLs, the first two slots visited become visible and load, and the
                // third keeps its layout visibility.
                int i = 0;
                for (ImageView icon : followerIcons) {
                    if (i < urls.size()) {
                        // 设置默认头像， 加载头像
                        icon.setVisibility(View.VISIBLE);
                        KSImageLoader.loadCircleIcon(icon, urls.get(i), defaultIcon);
                    }
                    i++;
                }
            }
        } else {
            followerArea.setVisibility(View.GONE);
        }
    }

    /**
     * Views are matched by equals against the stored fields. Any other view that routes here is
     * ignored.
     */
    @Override
    public final void onClick(View v) {
        if (v.equals(followButton)) {
            rewardReporter.reportClick(1, v.getContext(), 29, 1);
        } else if (v.equals(rootView)) {
            rewardReporter.reportClick(1, v.getContext(), 53, 2);
        }
    }

    /**
     * Cancelling and nulling the field stops the self-restarting loop started in
     * startSubscribeBadgeAnimation. The delayed follower-area task is not cancelled here.
     */
    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (followAnimator != null) {
            followAnimator.cancel();
            followAnimator = null;
        }
    }


}
