package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.codec.StringCipher;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.webview.jshandler.PlayableStatusHandler;
import com.kwad.components.core.webview.tachikoma.handler.BaseBridgeHandler;

public final class PlayableBridgeHandler extends BaseBridgeHandler implements PlayableStatusHandler.StatusListener {
    @Nullable
    private PlayableSource playable;

    public PlayableBridgeHandler(RewardPresenter rewardPresenter) {
        PlayableSource source = rewardPresenter.playableSource;
        this.playable = source;
        if (source != null) {
            source.addStatusListener(this);
        }
    }

    @Override
    public final void onStatusChanged(PlayableStatusHandler.JsHandlerStatusResult jsHandlerStatusResult) {
        notifyJs(jsHandlerStatusResult);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PlayableSource source = this.playable;
        if (source != null) {
            source.removeStatusListener(this);
            this.playable = null;
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 173);
    }
}
