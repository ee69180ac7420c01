/*
 * Loads ads for one placement one network request at a time. Sources wait in a queue. loadAd takes
 * the next one and serves a native ad straight from the preload cache when an entry can be built.
 * Otherwise it starts a fetch through AdManager3, unless a fetch is already running. The loading
 * flag links the two paths: fetchAd sets it, and the AdEventListener clears it on READY and then
 * calls loadAd again, so the queue drains one request after another.
 */
package app.ads.dispatch

import ads.media.cache.AdEvent
import ads.media.cache.CachedAdLoader
import app.lifecycle.binding.SafeQueue
import app.ad.cache.preload.AdPreloadCache
import app.ad.cache.preload.PlaybackEventHandler
import app.ad.info.SessionHandler
import app.ad.source.AdSource
import app.ad.source.NativeAdSession
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.ads.sdk.ui.view.SessionConfig
import app.ads.sdk.ui.log.BaseLogger
import ad.adapter.AdManager3
import app.util.text.codec.decode.TextDecoder
import com.shared.text.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class AdLoadController(private val placementId: String) {
    private val adQueue = SafeQueue<AdSource>()
    /**
     * Becomes true just before a network request and false only when that request's listener
     * reports READY. While it is true, loadAd starts no second fetch.
     */
    private var loading = AtomicBoolean(false)
    private val logTag = StringDecoder.decode(byteArrayOf(), 245) + placementId + "]"

    fun enqueueAd(ad: AdSource) {
        adQueue.add(ad)
        // Adding a source triggers a load attempt right away, so it is served at once when nothing
        // is in flight.
        loadAd()
    }

    fun containsAd(ad: AdSource): Boolean = adQueue.contains(ad)

    fun removeAd(ad: AdSource) {
        adQueue.remove(ad)
    }

    fun requeueAd(ad: AdSource) {
        adQueue.offer(ad)
        loadAd()
    }

    fun loadAd(preload: Boolean = false) {
        BaseLogger.log(
            CacheSettingsStore.instance,
            logTag,
            StringDecoder.decode(byteArrayOf(), 77) + preload + TextDecoder.decode(byteArrayOf(), 2) +
                adQueue.size() + TextDecoder.decode(byteArrayOf(), 65) + placementId + "]"
        )

        // When the queue is empty, poll gives null. A preload entry for this placement is used
        // instead, but only in preload mode.
        var ad = adQueue.poll()
        if (ad == null) {
            ad = getPlaceholder(preload)
        }

        if (ad == null) {
            BaseLogger.log(CacheSettingsStore.instance, logTag, StringDecoder.decode(byteArrayOf(), 169))
            return
        }

        var shouldLoad = true
        val isNative = ad is NativeAdSession

        if (isNative) {
            // A null entry means nothing usable is cached for this ad's data, so the ad must be
            // fetched.
            val cachedAd = AdPreloadCache.getInstance().buildEntry(ad.adData)
            if (cachedAd != null) {
                attachAdData(ad, cachedAd)
                shouldLoad = false
            } else {
                BaseLogger.log(CacheSettingsStore.instance, logTag, TextDecoder.decode(byteArrayOf(), 202))
            }
        } else {
            BaseLogger.log(CacheSettingsStore.instance, logTag, StringDecoder.decode(byteArrayOf(), 191))
        }
        BaseLogger.log(
            CacheSettingsStore.instance,
            logTag,
            TextDecoder.decode(byteArrayOf(), 157) + shouldLoad + TextDecoder.decode(byteArrayOf(), 195) +
                loading.get()
        )
        if (!shouldLoad) return
        // This check comes after the cache path, so cached native ads are still served while
        // another fetch runs.
        if (loading.get()) {
            BaseLogger.log(
                CacheSettingsStore.instance,
                logTag,
                StringDecoder.decode(byteArrayOf(), 165)
            )
            // A native ad waits for the running load; any other ad is dropped
            if (isNative) {
                // The native ad goes back on the queue and is polled again by a later loadAd, such
                // as the one run after READY.
                adQueue.offer(ad)
            } else {
                ad.bind(
                    AdEvent.DISCARDED,
                    TextDecoder.decode(byteArrayOf(), 71)
                )
            }
            return
        }
        fetchAd(ad)
    }

    private fun fetchAd(source: AdSource) {
        val adData = source.adData
        BaseLogger.log(CacheSettingsStore.instance, logTag, TextDecoder.decode(byteArrayOf(), 177) + adData)

        // A playback source whose data is a tertiary item of the current session and is already
        // preloaded is marked CONSUMED and READY without any request. Loading then moves on
        // without touching the loading flag.
        if (source is PlaybackEventHandler) {
            val session = SessionConfig.getInstance().getSession()
            if (session?.isTertiaryItem(adData) == true) {
                if (AdPreloadCache.getInstance().isPreloaded(adData)) {
                    BaseLogger.log(CacheSettingsStore.instance, logTag, StringDecoder.decode(byteArrayOf(), 35))
                    source.bind(AdEvent.CONSUMED, TextDecoder.decode(byteArrayOf(), 121))
                    source.bind(AdEvent.READY, "")
                    continueLoading(false)
                    return
                }
            }
        }
        // The flag is set before the request, so any loadAd call that arrives in the meantime sees
        // a load in flight.
        loading.set(true)

        val width = source.count
        val height = source.status
        BaseLogger.log(
            CacheSettingsStore.instance,
            logTag,
            TextDecoder.decode(byteArrayOf(), 95) + width + StringDecoder.decode(byteArrayOf(), 17) + height
        )
        // A sized request is made when either value is positive. For example, 0 and 0 takes the
        // listener-only call, while 0 and 250 requests width 0 and height 250.
        if (width <= 0 && height <= 0) {
            AdManager3.getManager().loadAdWithListener(
                adData.name,
                AdEventListener(source)
            )
        } else {
            AdManager3.getManager().loadAdWithSize(
                adData.name,
                AdEventListener(source),
                width,
                height
            )
        }
    }

    private fun isQueueEmpty(): Boolean = !adQueue.hasItems()

    /**
     * Outside preload mode there is no fallback, so loadAd stops once the queue is empty.
     */
    private fun getPlaceholder(preload: Boolean): AdSource? {
        return if (preload) {
            AdPreloadCache.getInstance().getPreloadedEntry(placementId)
        } else null
    }

    private fun continueLoading(preload: Boolean) {
        BaseLogger.log(
            CacheSettingsStore.instance,
            logTag,
            TextDecoder.decode(byteArrayOf(), 41) + preload + "[" + placementId + "]"
        )
        loadAd(preload)
    }

    private fun attachAdData(ad: AdSource, cachedAd: CachedAdLoader) {
        BaseLogger.log(
            CacheSettingsStore.instance,
            logTag,
            StringDecoder.decode(byteArrayOf(), 222) + cachedAd.slotId + StringDecoder.decode(byteArrayOf(), 160) +
                cachedAd.slotType
        )
        ad.setItem(cachedAd)
        ad.bind(AdEvent.PREPARED, "")
        ad.bind(AdEvent.READY, "")
        // A native ad continues in preload mode, so an empty queue then falls back to this
        // placement's preloaded entry. Attaching and continuing can recurse until no cached ad
        // remains.
        continueLoading((ad is NativeAdSession))
    }

    /**
     * Every state is first recorded by the base handler and then forwarded to the ad.
     */
    inner class AdEventListener(private val ad: AdSource) : SessionHandler(ad.adData) {
        override fun setCurrentState(state: AdEvent, reason: String) {
            super.setCurrentState(state, reason)
            ad.bind(state, reason)
            when (state) {
                AdEvent.PREPARED -> {
                    if (ad is PlaybackEventHandler) {
                        continueLoading(false)
                    }
                }

                AdEvent.READY -> {
                    loading.set(false)
                    // The flag is cleared before continuing so that the next queued ad can start
                    // its own fetch. The listener registered for this ad's name is also removed.
                    AdManager3.getManager().putLoadListener(ad.adData.name, null)
                    // Preload mode is used only when isResumed() is true and the finished ad is
                    // native.
                    continueLoading(isResumed() && ad is NativeAdSession)
                }

                else -> {}
            }
        }
    }

}
