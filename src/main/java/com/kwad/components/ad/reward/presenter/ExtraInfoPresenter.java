package com.kwad.components.ad.reward.presenter;

import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdStyleInfo;

/** The ad's extra display tags, shown after its description on the video. */
public class ExtraInfoPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        TextView video = findViewById(R.id.ksad_video_player);
        if (video == null) {
            return;
        }
        StringBuilder text = new StringBuilder(video.getText());
        for (AdStyleInfo.ExposeTagInfo tag : rewardPresenter.adInfo.adStyleInfo.extraDisplayInfo.exposeTagInfoList) {
            text.append('\n').append(tag.text);
        }
        video.setText(text);
    }
}
