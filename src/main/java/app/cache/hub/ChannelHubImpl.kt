/*
 * Implements ChannelHubApi with no stored state. Each method logs one message built from decoded
 * text plus the channel or arguments, then calls the given listener's callbacks on the caller's
 * thread, each with a new RequestConfig for that channel. The owner, adListener and adView
 * parameters are never read, so no lifecycle or ad view affects the outcome.
 */
package app.cache.hub

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.sdk.ui.view.AdListener
import app.ads.sdk.ui.view.banner.AdView
import app.filter.RequestConfig
import app.lifecycle.events.ChannelHubApi
import app.lifecycle.events.ChannelListener
import app.strings.TextDecoder
import app.util5.LogFacade
import com.codec.strings.runtime.StringDecoder

class ChannelHubImpl : ChannelHubApi {

    /**
     * The context is not used, so the only effect is a single log call.
     */
    override fun initialize(context: Context, vararg args: String?) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 244),
            TextDecoder.decode(byteArrayOf(), 46) + args
        )
    }

    override fun isSubscribed(channel: String): Boolean {
        LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 45), TextDecoder.decode(byteArrayOf(), 176) + channel)
        // No subscription is tracked, so this answers true for every channel, including one never
        // passed to any other method.
        return true
    }

    override fun forwardMessage(owner: LifecycleOwner, channel: String, adListener: AdListener, adView: AdView?, channelListener: ChannelListener) {
        LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 89), TextDecoder.decode(byteArrayOf(), 194) + channel)
        // Fires onStart and then onMessage, each with a separate RequestConfig instance, and
        // returns only after both callbacks finish.
        channelListener.onStart(RequestConfig(channel))
        channelListener.onMessage(RequestConfig(channel))
    }

    override fun announceJoin(owner: LifecycleOwner, channel: String, adListener: AdListener, channelListener: ChannelListener) {
        LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 255), StringDecoder.decode(byteArrayOf(), 84) + channel)
        channelListener.onStart(RequestConfig(channel))
        channelListener.onMessage(RequestConfig(channel))
    }

    override fun replayHistory(owner: LifecycleOwner, channel: String, channelListener: ChannelListener) {
        // Runs the full callback sequence (start, message, end, retry, complete, error) in this
        // fixed order, every time.
        LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 240), TextDecoder.decode(byteArrayOf(), 155) + channel)
        channelListener.onStart(RequestConfig(channel))
        channelListener.onMessage(RequestConfig(channel))
        channelListener.onEnd(RequestConfig(channel))
        channelListener.onRetry(RequestConfig(channel))
        channelListener.onComplete(RequestConfig(channel))
        channelListener.onError(RequestConfig(channel))
    }

    override fun replayLive(owner: LifecycleOwner, channel: String, channelListener: ChannelListener) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 9),
            StringDecoder.decode(byteArrayOf(), 178) + channel
        )
        // Only the live callbacks are fired here, in the order start, message, end, error.
        channelListener.onLiveStart(RequestConfig(channel))
        channelListener.onLiveMessage(RequestConfig(channel))
        channelListener.onLiveEnd(RequestConfig(channel))
        channelListener.onLiveError(RequestConfig(channel))
    }

    companion object {
        private val TAG = TextDecoder.decode(byteArrayOf(), 87)
    }
}
