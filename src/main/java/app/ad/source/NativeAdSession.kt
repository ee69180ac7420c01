/*
 * Drives one native ad load for a placement. load schedules a timeout and queues the session on
 * the dispatcher, and events then arrive through setCurrentState. LOADED and SHOWN events are
 * reduced to a single LOADED or FAILED report to the callback, using a preloaded loader if none is
 * attached. FAILED and CLOSED close the session and remove it from the dispatcher.
 */
package app.ad.source

import ads.media.cache.AdEvent
import ads.media.cache.CachedAdLoader
import app.ad.cache.preload.AdPreloadCache
import app.ads.dispatch.AdDispatcher
import app.ads.sdk.ui.view.SessionConfig
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.livedata.ChildViewCollector
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.strings.cipher.StringCipher
import com.text.strings.codec.StringDecoder

class NativeAdSession(
    private val config: RequestConfig,
    private val placement: ResourceInfo,
    private val callback: ChildViewCollector<AdEvent, String>
) : BaseSession(config, placement) {

    private val tag: String = "${StringDecoder.decode(byteArrayOf(), 224)}${getAdData2().name}]"

    fun getAdData2(): ResourceInfo = placement

    override fun getStatus(): Int = controller.attempts

    override fun getPriority(): Int = controller.priority

    override fun getCount(): Int = controller.version

    override fun setItem(loader: CachedAdLoader?) {
        super.setItem(loader)
        // Every loader attached through this path is muted.
        loader?.setMuted(true)
    }

    // Falls back to a preloaded loader when none is attached yet.
    private fun reportResult(event: AdEvent) {
        // If a loader is already attached, the report is a success with an empty message.
        var success = true
        var message = ""

        if (item == null) {
            val loaded = AdPreloadCache.getInstance().buildEntry(getAdData2())
            if (loaded == null) {
                // For a SHOWN event the failure message is left empty. The result is still
                // reported as FAILED.
                message = if (event != AdEvent.SHOWN) {
                    "${StringDecoder.decode(byteArrayOf(), 131)}${getAdData2().name}${StringCipher.decode(byteArrayOf(), 122)}"
                } else ""
                success = false
            } else {
                setItem(loaded)
            }
        }

        CacheSettingsStore.instance.debug(
            tag,
            "${StringCipher.decode(byteArrayOf(), 103)}$success${StringCipher.decode(byteArrayOf(), 53)}$message"
        )

        if (success) {
            callback.accept(AdEvent.LOADED, message)
        } else {
            callback.accept(AdEvent.FAILED, message)
        }
    }

    override fun close() {
        super.close()
        // Removes the session from the dispatcher queue so it is not loaded after closing.
        AdDispatcher.instance.cancel(this)
        item?.close()
    }

    override fun setCurrentState(event: AdEvent, reason: String) {
        CacheSettingsStore.instance.debug(
            tag,
            "${StringCipher.decode(byteArrayOf(), 52)}$event${StringCipher.decode(byteArrayOf(), 86)}$reason"
        )
        when (event) {
            AdEvent.LOADED, AdEvent.SHOWN -> {
                reportResult(event)
                // Returns early, so the callback never receives the original LOADED or SHOWN
                // event. It gets only the result from reportResult.
                cancel()
                return
            }

            // FAILED and CLOSED close the session before the event is forwarded. Other events are
            // forwarded unchanged.
            AdEvent.FAILED, AdEvent.CLOSED -> close()
            else -> {}
        }
        callback.accept(event, reason)
    }

    override fun load() {
        val delay = controller.timestamp
        // A zero controller timestamp means no delay is set, so the configured timeout for the
        // placement type is used instead.
        scheduleAfter(if (delay == 0L) SessionConfig.getInstance().getTimeout(getAdData2().type) else delay)
        AdDispatcher.instance.enqueue(this)
    }
}
