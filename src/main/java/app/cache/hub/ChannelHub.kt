package app.cache.hub

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.sdk.ui.view.AdListener
import app.ads.sdk.ui.view.banner.AdView
import app.lifecycle.events.ChannelHubApi
import app.lifecycle.events.ChannelListener

/** Singleton hub that passes every call on to a replaceable [ChannelHubApi] delegate. */
class ChannelHub {

    /** Delegate that receives all hub calls. */
    private var delegate: ChannelHubApi = ChannelHubImpl()

    /** Initializes the hub with a context and optional arguments. */
    fun initialize(context: Context, vararg args: String?) {
        delegate.initialize(context, *args)
    }

    /** Subscribes to a channel. */
    fun subscribe(
        owner: LifecycleOwner,
        channel: String,
        adListener: AdListener,
        adView: AdView? = null,
        channelListener: ChannelListener
    ) {
        delegate.forwardMessage(owner, channel, adListener, adView, channelListener)
    }

    /** Forwards a message for a channel. */
    fun forwardMessage(owner: LifecycleOwner, channel: String, adListener: AdListener, channelListener: ChannelListener) {
        delegate.announceJoin(owner, channel, adListener, channelListener)
    }

    /** Announces that a component has joined a channel. */
    fun announceJoin(owner: LifecycleOwner, channel: String, channelListener: ChannelListener) {
        delegate.replayHistory(owner, channel, channelListener)
    }

    /** Replays channel history. */
    fun replayHistory(owner: LifecycleOwner, channel: String, channelListener: ChannelListener) {
        delegate.replayLive(owner, channel, channelListener)
    }

    /** Checks if a channel is currently subscribed. */
    fun isSubscribed(channel: String): Boolean {
        return delegate.isSubscribed(channel)
    }

    /** Replaces the delegate that receives all hub calls. */
    fun replaceDelegate(newDelegate: ChannelHubApi) {
        delegate = newDelegate
    }

    companion object {
        /** Singleton instance. */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChannelHub() }

        /** Returns the singleton instance. */
        val instance: ChannelHub
            get() = instanceLazy.value
    }
}
