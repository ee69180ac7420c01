/*
 * Declares the operations ChannelHub forwards: setup with a context and optional strings, a
 * subscription check, and lifecycle-bound calls that report through a ChannelListener, two of them
 * also through an AdListener.
 */
package app.lifecycle.events

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.sdk.ui.view.AdListener
import app.ads.sdk.ui.view.banner.AdView

/** What ChannelHub hands every call on to. */
interface ChannelHubApi {
    fun initialize(context: Context, vararg args: String?)

    fun isSubscribed(channel: String): Boolean

    fun forwardMessage(owner: LifecycleOwner, channel: String, adListener: AdListener, adView: AdView?, channelListener: ChannelListener)

    fun announceJoin(owner: LifecycleOwner, channel: String, adListener: AdListener, channelListener: ChannelListener)

    fun replayHistory(owner: LifecycleOwner, channel: String, channelListener: ChannelListener)

    fun replayLive(owner: LifecycleOwner, channel: String, channelListener: ChannelListener)
}
