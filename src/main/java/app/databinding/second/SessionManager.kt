package app.databinding.second

import androidx.lifecycle.LifecycleOwner
import app.ads.lifecycle.AdManager
import app.cache.hub.ChannelHubImpl
import app.lifecycle.events.ChannelHubApi
import app.lifecycle.events.ChannelListener

/**
 * The channel hub's delegate that the app installs at its start: a channel joined is an ad place shown (or, replayed
 * live, made ready) through the ad layer's [AdManager], whose events reach the channel's listener.
 */
class SessionManager : ChannelHubApi by ChannelHubImpl() {

    override fun replayHistory(owner: LifecycleOwner, channel: String, channelListener: ChannelListener) {
        builder(owner, channelListener).showInterstitial(channel)
    }

    override fun replayLive(owner: LifecycleOwner, channel: String, channelListener: ChannelListener) {
        builder(owner, channelListener).loadRewarded(channel)
    }

    private fun builder(owner: LifecycleOwner, listener: ChannelListener) = AdManager.Builder(owner)
        .onLoaded { listener.onLoaded(it) }
        .onShown { listener.onShown(it) }
        .onClosed { listener.onClose(it) }
        .onCompleted { listener.onComplete(it) }
        .onError { listener.onError(it) }
        .onFailed { listener.onFailed(it) }
}
