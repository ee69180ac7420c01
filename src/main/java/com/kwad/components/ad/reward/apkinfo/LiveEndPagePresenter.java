/*
 * Builds and fills the page shown when a live stream ends inside a reward ad. addEndPage inflates
 * a portrait or landscape stub and looks up its views. bind loads the author icon and name, and
 * bindEndInfo writes the like count, live duration, watcher count and the bottom countdown text.
 * updateBottomTitle rewrites that bottom text as the remaining time changes, and taps on the two
 * bottom buttons are passed to the RewardPresenter as ad clicks. The view fields stay null until
 * addEndPage has run, so bind and bindEndInfo rely on it being called first.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.guard.text.decode.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.AdLiveEndResultData;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import strguard.core.crypto.text.StringDecryptor;

public final class LiveEndPagePresenter extends AbstractEndPagePresenter implements View.OnClickListener {

    /**
     * Supplies the context, the countdown flag, the ad template and click handling for this page.
     */
    private RewardPresenter rewardPresenter;

    /*
        共同布局
     */
    private TextView authorName;
    private TextView watchingUserCountView;
    private TextView likeCountView;
    private TextView durationView;
    private TextView bottomTitleView;
    private TextView actionButton;
    private TextView descButton;

    private ImageView authorIcon;

    public LiveEndPagePresenter(RewardPresenter rewardPresenter) {
        this.rewardPresenter = rewardPresenter;
    }

    /**
     * The landscape or portrait ids must match the layout that addEndPage inflated for the same
     * orientation. If no root view exists, every view field stays null.
     */
    private void initView() {
        if (rootView == null) {
            return;
        }
        if (rewardPresenter.mContext.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            authorIcon = rootView.findViewById(R.id.ksad_live_end_page_author_icon_landscape);
            authorName = rootView.findViewById(R.id.ksad_author_name_txt_landscape);
            watchingUserCountView =
                    rootView.findViewById(R.id.ksad_live_end_detail_watch_person_count_landscape);
            likeCountView = rootView.findViewById(R.id.ksad_live_end_detail_like_person_count_landscape);
            durationView = rootView.findViewById(R.id.ksad_live_end_detail_watch_time_landscape);
            bottomTitleView = rootView.findViewById(R.id.ksad_live_end_bottom_title_landscape);
            actionButton = rootView.findViewById(R.id.ksad_live_end_bottom_action_btn_landscape);
            descButton = rootView.findViewById(R.id.ksad_live_end_bottom_des_btn_landscape);
        } else {
            authorIcon = rootView.findViewById(R.id.ksad_live_end_page_author_icon);
            authorName = rootView.findViewById(R.id.ksad_author_name_txt);
            watchingUserCountView = rootView.findViewById(R.id.ksad_live_end_detail_watch_person_count);
            likeCountView = rootView.findViewById(R.id.ksad_live_end_detail_like_person_count);
            durationView = rootView.findViewById(R.id.ksad_live_end_detail_watch_time);
            bottomTitleView = rootView.findViewById(R.id.ksad_live_end_bottom_title);
            actionButton = rootView.findViewById(R.id.ksad_live_end_bottom_action_btn);
            descButton = rootView.findViewById(R.id.ksad_live_end_bottom_des_btn);
        }
        // Both buttons share this listener, and onClick tells them apart by comparing the view.
        actionButton.setOnClickListener(this);
        descButton.setOnClickListener(this);
    }

    private void bindAuthor(AdTemplate adTemplate) {
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        // The default avatar drawable is handed to the loader as the placeholder for the circular
        // author icon.
        final Drawable placeholder = authorIcon
                .getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(authorIcon,
                AdInfoHelper.getAppIconOrPortraitUrl(adInfo), placeholder);
        authorName.setText(AdInfoHelper.getDisplayName(adInfo));
    }

    /**
     * Takes milliseconds. For example, 3,725,000 ms gives 1 h, 2 min and 5 s and uses the
     * three-field format, while 125,000 ms gives 0 h and uses the minutes-seconds format. Hours
     * wrap modulo 24, so 25 hours shows as 1.
     */
    private static String formatDuration(long duration) {
        long hours = (duration / (1000 * 60 * 60)) % 24;
        long minutes = (duration / (1000 * 60)) % 60;
        long seconds = (duration / 1000) % 60;
        if (hours > 0) {
            return String.format(StringDecryptor.decrypt(new byte[]{}, 156), hours, minutes, seconds);
        } else {
            return String.format(StringDecoder.decode(new byte[]{}, 205), minutes, seconds);
        }
    }

    /**
     * 更新结束页底部标题
     */
    public final void updateBottomTitle(int time) {
        // Before addEndPage has found the view, this does nothing. A positive time with the
        // countdown enabled gets highlighted text, the countdown disabled gets one fixed text, and
        // zero or less gets another.
        if (bottomTitleView != null) {
            if (time > 0) {
                if (rewardPresenter.rewardCountdownEnabled) {
                    String message = String.format(StringDecryptor.decrypt(new byte[]{}, 174), time);
                    SpannableString spannableString = new SpannableString(message);
                    int color = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
                    // 按索引范围高亮
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    // The first highlight starts 3 characters past where one decoded string is
                    // found in another and ends 1 character past a second match. Both lookups run
                    // on separate decoded strings, not on message, so message must keep the same
                    // layout for the range to land correctly.
                    int beginIndex = StringDecryptor.decrypt(new byte[]{}, 170)
                            .indexOf(StringDecryptor.decrypt(new byte[]{}, 17)) + 3;
                    int endIndex = StringDecryptor.decrypt(new byte[]{}, 23)
                            .indexOf(StringDecoder.decode(new byte[]{}, 162)) + 1;
                    spannableString.setSpan(colorSpan, beginIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // 末尾两个字符高亮
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
                    // Colours the last two characters of the message. For a 20-character message
                    // that is the range from 18 to 20.
                    int beginIndex2 = message.length() - 2;
                    int endIndex2 = message.length();
                    spannableString.setSpan(colorSpan2, beginIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    bottomTitleView.setText(spannableString);
                } else {
                    bottomTitleView.setText(StringDecoder.decode(new byte[]{}, 115));
                }
            } else {
                bottomTitleView.setText(StringDecoder.decode(new byte[]{}, 172));
            }
        }
    }

    /**
     * The superclass binds first, then the author views are filled. This needs the views that
     * addEndPage looked up.
     */
    @Override
    public final void bind(BindParams params) {
        super.bind(params);
        bindAuthor(params.getAdTemplate());
    }

    /**
     * Inflates the stub that matches the current orientation and then looks up its views. Run this
     * before bind or bindEndInfo.
     */
    public final void addEndPage(ViewGroup container) {
        if (rewardPresenter.mContext.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            super.inflateStub(container,
                    R.id.ksad_reward_origin_live_end_page_stub_landscape,
                    R.id.ksad_live_end_page_layout_root_landscape);
        } else {
            super.inflateStub(container,
                    R.id.ksad_reward_origin_live_end_page_stub,
                    R.id.ksad_live_end_page_layout_root);
        }
        initView();
    }

    @Override
    public final void onClick(View v) {
        // Each click is logged with action type 24. The action button reports 38, the description
        // button reports 37, and any other view is ignored.
        final AdLogParamsBuilder logParams = new AdLogParamsBuilder();
        logParams.setActionType(24);
        if (v.equals(actionButton)) {
            rewardPresenter.performAdClick(2, v.getContext(), 38, 1, 0, false,
                    logParams);
        } else if (v.equals(descButton)) {
            rewardPresenter.performAdClick(2, v.getContext(), 37, 1, 0, false,
                    logParams);
        }
    }

    /**
     * The rewardPresenter parameter shadows the field, so the countdown flag and ad template come
     * from the passed instance.
     */
    public final void bindEndInfo(RewardPresenter rewardPresenter,
                            AdLiveEndResultData.AdLivePushEndInfo adLivePushEndInfo, long watchingDuration) {
        // The like and watcher counts are shown as supplied, while the live duration in
        // milliseconds goes through formatDuration.
        likeCountView.setText(adLivePushEndInfo.mDisplayLikeUserCount);
        durationView.setText(formatDuration(adLivePushEndInfo.mLiveDuration));
        watchingUserCountView.setText(adLivePushEndInfo.mDisplayWatchingUserCount);

        if (rewardPresenter.rewardCountdownEnabled) {
            // Whole seconds of reward time still left. For example, a reward time of 30,000 ms
            // with 12,500 ms watched gives 17,500 / 1000 = 17. Watching longer than the reward
            // time clamps the result to 0.
            int count = (int) (Math.max(AdInfoHelper.getRewardTimeMs(AdTemplateHelper.getAdInfo(rewardPresenter.mAdTemplate)) - watchingDuration, 0L) / 1000L);
            String message = String.format(StringDecoder.decode(new byte[]{}, 249), count);
            SpannableString spannableString = new SpannableString(message);
            int color = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
            // 按索引范围高亮
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            int beginIndex = StringDecryptor.decrypt(new byte[]{}, 68)
                    .indexOf(StringDecoder.decode(new byte[]{}, 19)) + 3;
            int endIndex = StringDecoder.decode(new byte[]{}, 99)
                    .indexOf(StringDecryptor.decrypt(new byte[]{}, 203)) + 1;
            // Builds the same two highlights as updateBottomTitle: an index range taken from
            // decoded strings, plus the message's last two characters.
            spannableString.setSpan(colorSpan, beginIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // 末尾两个字符高亮
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color);
            int beginIndex2 = message.length() - 2;
            int endIndex2 = message.length();
            spannableString.setSpan(colorSpan2, beginIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            bottomTitleView.setText(spannableString);
        } else {
            // With the countdown disabled, a fixed text replaces the countdown message.
            bottomTitleView.setText(StringDecoder.decode(new byte[]{}, 109));
        }
    }
}
