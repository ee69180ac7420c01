package com.kwad.components.ad.reward;

import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.base.ResponseModel;

public class RewardDialogHelper {

    @KsJson
    public static class RewardDialogHolder extends ResponseModel {
        public int style;
        public String title;
        public String firstText;
        public String secondText;
        public String thirdText;
        public String fourthText;
        public String fifthText;
        public String sixthText;
        public String seventhText;
        public String eighthText;
        /** A live ad's leave dialog: the author's portrait, its content and the video detail's text. */
        public String iconUrl;
        public String content;
        public String contentText;
        public String detailText;

        public int getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getContent() {
            return content;
        }

        public String getContentText() {
            return contentText;
        }
    }

    /** What the reward page's leave dialog tells: the given tips (or the default one), continue and close. */
    public static RewardDialogHolder createDialogHolder(RewardPresenter presenter, String tips) {
        RewardDialogHolder holder = new RewardDialogHolder();
        holder.title = TextUtils.isEmpty(tips) ? presenter.mContext.getString(R.string.ksad_reward_leave_tips) : tips;
        holder.firstText = presenter.mContext.getString(R.string.ksad_button_continue);
        holder.secondText = presenter.mContext.getString(R.string.ksad_button_close);
        return holder;
    }

    /** What the leave dialog tells the page; each callback does nothing unless the page overrides it. */
    public abstract static class RewardDialogCallback2 {
        public void onDialogShow() {
        }

        public void onDialogHide() {
        }

        public void onContinueClick() {
        }

        public void onActionClick() {
        }

        public void onItemClick(int itemId, int clickType) {
        }

        public void onDialogClose(boolean success) {
        }
    }
}
