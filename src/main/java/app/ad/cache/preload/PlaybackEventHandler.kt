/*
 * Turns a request and its resource into a session that schedules itself, queues itself on the
 * dispatcher and forwards each ad event to the optional listener. On LOADED it first makes sure a
 * cached loader is attached, taking one from the preload cache when the session has none. It then
 * reports LOADED, with a miss message if no loader was found, and cancels itself instead of
 * forwarding the event again. Closing events end the session before being forwarded, and other
 * events are forwarded unchanged.
 */
package app.ad.cache.preload

import app.livedata.ResultCallback
import app.ad.common.sdk.config.log.LogChannel
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.ads.sdk.ui.view.SessionConfig
import app.ads.sdk.ui.log.BaseLogger as Logger
import ads.media.cache.AdEvent
import app.ad.source.BaseSession
import app.ads.dispatch.AdDispatcher
import app.util.text.codec.strings.TextDecoder
import com.protect.strings.runtime.StringDecoder

class PlaybackEventHandler(
    override val controller: RequestConfig,
    override val resourceInfo: ResourceInfo,
    private val listener: ResultCallback<StateEvent<RequestConfig>>? = null
) : BaseSession(controller, resourceInfo) {

    private val tag = TextDecoder.decode(byteArrayOf(), 1) + resourceInfo.name + "]"

    // Falls back to the preload cache when no loader is attached yet.
    private fun ensureLoaded() {

        // Only a missing loader triggers a cache lookup. If the cache also returns null, msg holds
        // the miss text and the listener still receives LOADED.
        var onObj = getItem()
        var msg = ""
        if (onObj == null) {
            onObj = AdPreloadCache.getInstance().buildEntry(resourceInfo)
            if (onObj != null) {
                setItem(onObj)
            } else {
                msg = TextDecoder.decode(byteArrayOf(), 220) + resourceInfo.name + "]"
            }
        }

        Logger.log(
            LogChannel.ADS,
            tag,
            TextDecoder.decode(byteArrayOf(), 220) + (onObj != null) + StringDecoder.decode(byteArrayOf(), 9) + msg
        )
        // A null result code means nothing is sent to the listener for this event.
        val resultCode = AdEvent.LOADED.resultCode()
        if (resultCode != null) {
            listener?.accept(StateEvent(controller, resultCode, msg))
        }
    }

    override fun close() {
        super.close()
    }

    override fun setCurrentState(event: AdEvent, s: String) {
        when (event) {
            AdEvent.LOADED -> {
                ensureLoaded()
                // The session is cancelled once the load is reported. The early return keeps
                // LOADED from being forwarded a second time below.
                cancel()
                return
            }
            // These events close the session first and are then still forwarded to the listener.
            AdEvent.CLOSED, AdEvent.FAILED, AdEvent.EXPIRED, AdEvent.CANCELLED -> {
                close()
            }
            else -> {}
        }

        val resultCode = event.resultCode()
        if (resultCode != null) {
            listener?.accept(StateEvent(controller, resultCode, s))
        }
    }

    override fun load() {
        val timestamp = controller.timestamp
        // A timestamp of 0 falls back to the default timeout configured for this resource. Any
        // other value is passed to scheduleAfter directly.
        scheduleAfter(if (timestamp == 0L) {
            SessionConfig.getInstance().getDefaultTimeout(resourceInfo)
        } else {
            timestamp
        })

        AdDispatcher.instance.enqueue(this)
    }

    override fun getCount(): Int {
        return controller.priority
    }

    override fun getStatus(): Int {
        return controller.attempts
    }

    override fun getPriority(): Int {
        return Int.MIN_VALUE
    }
}
