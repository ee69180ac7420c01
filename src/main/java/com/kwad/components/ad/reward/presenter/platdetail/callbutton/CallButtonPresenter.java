/*
 * Reveals a call button on the reward ad's detail screen once video progress reaches a threshold
 * read from the ad template. On bind it registers a progress listener with the shared player
 * controller. The first tick at or past the threshold sets the button text, enables click
 * reporting and posts an action notice to the reward presenter. Unbind removes the listener and
 * hides the button. onCreate must run first because it looks up the button.
 */
package com.kwad.components.ad.reward.presenter.platdetail.callbutton;

import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.components.core.video.VideoPlayStateListener;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.utils.Task;

import app.text.crypto.decoder.StringDecoder;

public final class CallButtonPresenter extends BasePresenter implements View.OnClickListener {
    private TextView callButton;
    private ApkDownloadHelper mApkDownloadHelper;
    private long showTimeThreshold;

    /**
     * Only the progress argument is checked; position is ignored.
     */
    private VideoPlayStateListener mediaPlayListener = new VideoPlayStateListener() {
        @Override
        public final void onMediaPlayProgress(long position, long progress) {
            checkShowTime(progress);
        }
    };

    private void initData() {
        mApkDownloadHelper = rewardPresenter.mApkDownloadHelper;
        showTimeThreshold = AdUtils.getCallButtonShowTime(mAdTemplate);
        rewardPresenter.playerController.addMediaPlayListener(mediaPlayListener);
    }

    private void showCallButton() {
        // Visibility serves as a shown-once flag, so later ticks past the threshold do not post
        // the action again.
        if (callButton.getVisibility() == View.VISIBLE) {
            return;
        }
        String str = AdUtils.getCallButtonText(mAdTemplate);
        callButton.setText(str);
        callButton.setVisibility(View.VISIBLE);

        callButton.setOnClickListener(this);
        // Posting defers the action notice to the view's message queue instead of running it
        // inside the progress callback.
        callButton.post(new Task() {
            @Override
            public final void doTask() {
                CallButtonPresenter.invokeCallAction(CallButtonPresenter.this);
            }
        });
    }

    private void callAction() {
        rewardPresenter.notifyAction(StringDecoder.decode(new byte[]{}, 161));
    }

    private void checkShowTime(long playedDuration) {
        // With a threshold of 3000, progress 2999 keeps the button hidden and 3000 shows it.
        if (playedDuration >= showTimeThreshold) {
            showCallButton();
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        initData();
    }

    @Override
    public final void onClick(View v) {
        // Clicks on any other view are ignored.
        if (v == callButton) {
            rewardPresenter.reportClick(1, v.getContext(), 0x28, 1);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        callButton = (TextView) findViewById(R.id.ksad_detail_call_btn);
        callButton.setContentDescription(StringDecoder.decode(new byte[]{}, 0x48));
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        rewardPresenter.playerController.removeMediaPlayListener(mediaPlayListener);
        // Hiding also resets the shown-once check, so a later bind can show the button again.
        callButton.setVisibility(View.GONE);
    }

    public static void invokeCallAction(CallButtonPresenter instance) {
        instance.callAction();
    }
}
