/*
 * Forwards status changes of the presenter's playable controller to the web page. If the
 * controller exists, the constructor registers this handler as its status listener. Each
 * onStatusChanged is passed on through notifyJs, and onDestroy unregisters and drops the
 * controller so it no longer calls back.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.codec.StringCipher;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.webview.jshandler.StatusJsHandler;
import com.kwad.components.core.webview.tachikoma.handler.BaseBridgeHandler;

public final class PlayableBridgeHandler extends BaseBridgeHandler implements StatusJsHandler.StatusListener {
    @Nullable
    private PlayableController playable;

    public PlayableBridgeHandler(RewardPresenter rewardPresenter) {
        // The controller is read only once, so if it is null at construction no updates are ever
        // forwarded.
        PlayableController source = rewardPresenter.playableController;
        this.playable = source;
        if (source != null) {
            source.addStatusListener(this);
        }
    }

    @Override
    public final void onStatusChanged(StatusJsHandler.JsHandlerStatusResult jsHandlerStatusResult) {
        notifyJs(jsHandlerStatusResult);
    }

    @Override
    public final void onDestroy() {
        // The base class teardown runs first, then the listener is removed.
        super.onDestroy();
        PlayableController source = this.playable;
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
