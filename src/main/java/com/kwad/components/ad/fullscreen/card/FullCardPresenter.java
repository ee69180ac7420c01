package com.kwad.components.ad.fullscreen.card;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.strings.crypto.util.StringDecoder;
import com.kwad.components.ad.reward.RewardPlayableManager;
import com.kwad.components.ad.reward.listener.PlayableExtraListener;
import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.presenter.tk.TkBasePresenter;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdExtHelper;

public final class FullCardPresenter extends TkBasePresenter {
    private FrameLayout container;
    private PlayableStateListener visibilityListener = new PlayableStateListener() {
        @Override
        public final void onShow() {
            container.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onHide() {
            container.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void onPlayableEvent(PlayableSource playableSource, @Nullable PlayableExtraListener extraListener) {
        }
    };

    @Override
    public final void onBind() {
        super.onBind();
        rewardPresenter.tkRendering = true;
        RewardPlayableManager.getInstance()
                .addListener(visibilityListener);
    }

    @Override
    public final FrameLayout getTKContainer() {
        return container;
    }

    @Override
    public final String getTKReaderScene() {
        return StringDecoder.decode(new byte[]{}, 191);
    }

    @Override
    public final String getTkTemplateId() {
        return AdExtHelper.getTkTemplateId(rewardPresenter.mAdTemplate);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        container = (FrameLayout) findViewById(R.id.ksad_js_full_card);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        RewardPlayableManager.getInstance()
                .removeListener(visibilityListener);
    }

    @Override
    public final void onTkRenderFail(TKRenderFailReason reason) {
        super.onTkRenderFail(reason);
        RewardMonitor.reportRenderFail(mAdTemplate, reason);
        container.setVisibility(View.GONE);
        rewardPresenter.tkRendering = false;
    }
}
