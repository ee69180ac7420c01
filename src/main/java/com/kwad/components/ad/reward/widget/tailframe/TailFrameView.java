package com.kwad.components.ad.reward.widget.tailframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;

/**
 * The frame over the video's end: the ad's name, its description and its action button (in a row on a
 * landscape page with a portrait material, else stacked). A click tells the click listener.
 */
public class TailFrameView extends LinearLayout {
    private RewardPresenter callerContext;
    private TailFrameClickListener clickListener;
    private TextView rewardView;

    public TailFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallerContext(RewardPresenter callerContext) {
        this.callerContext = callerContext;
    }

    public void setClickListener(TailFrameClickListener listener) {
        clickListener = listener;
    }

    public void initView(Context context, boolean portraitPage, boolean verticalMaterial) {
        removeAllViews();
        setOrientation(!portraitPage && verticalMaterial ? HORIZONTAL : VERTICAL);
        setGravity(Gravity.CENTER);
        AdInfo adInfo = AdTemplateHelper.getAdInfo(callerContext.mAdTemplate);
        TextView nameView = new TextView(context);
        nameView.setText(AdInfoHelper.getDisplayName(adInfo));
        TextView descView = new TextView(context);
        descView.setText(AdInfoHelper.getAdDescription(adInfo));
        Button actionButton = new Button(context);
        actionButton.setText(AdInfoHelper.getActionDescription(adInfo));
        actionButton.setOnClickListener(v -> notifyClick(true));
        rewardView = new TextView(context);
        rewardView.setText(R.string.ksad_reward_success_tip);
        rewardView.setVisibility(View.GONE);
        addView(nameView);
        addView(descView);
        addView(actionButton);
        addView(rewardView);
        setOnClickListener(v -> notifyClick(false));
    }

    private void notifyClick(boolean onButton) {
        if (clickListener != null) {
            clickListener.onTailFrameClick(onButton);
        }
    }

    /** The reward was granted: the frame says so. */
    public void onRewardVerified() {
        if (rewardView != null) {
            rewardView.setVisibility(View.VISIBLE);
        }
    }

    public void destroy() {
        clickListener = null;
        setOnClickListener(null);
        removeAllViews();
        rewardView = null;
    }
}
