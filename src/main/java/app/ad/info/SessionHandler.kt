/*
 * Ties one ResourceInfo to a MainThreadStateMachine and receives AdManager3 load callbacks for it.
 * The constructor schedules a timeout taken from SessionConfig for this target. onFinish and
 * onTimeout both end in COMPLETE. onShowing may dispatch SHOW, store a CachedAdLoader under the
 * target path, and set RESET. The load, error and failure callbacks only log.
 */
package app.ad.info

import ad.adapter.AdData
import ad.adapter.AdManager3
import ad.adapter.ReportPayload
import ads.media.cache.AdEvent
import ads.media.cache.CachedAdLoader
import app.ad.cache.preload.AdPreloadCache
import app.ads.sdk.ui.log.Log2
import app.ads.sdk.ui.view.SessionConfig
import app.common.text.codec.util.ByteStringDecoder
import app.filter.ResourceInfo
import app.mapping.core.ViewActionHelper
import app.reader.pages.cache.settings.store.CacheSettingsStore
import com.codec.text.util.StringDecoder

open class SessionHandler(
    private val target: ResourceInfo
) : MainThreadStateMachine(), AdManager3.AdLoadListener {

    /**
     * Built once at construction; it prefixes every log line with the target name, closed by "]".
     */
    private val tag = ByteStringDecoder.decode(byteArrayOf(), 9) + target.name + "]"

    init {
        // Runs in init, so the timeout wait begins when the handler is created.
        scheduleAfter(SessionConfig.getInstance().getDefaultTimeout(target))
    }

    /**
     * Logs the elapsed time only; no state change happens here.
     */
    override fun onLoaded() {
        Log2.log(
            CacheSettingsStore.instance, tag,
            ByteStringDecoder.decode(byteArrayOf(), 179) + elapsedMillis() + StringDecoder.decode(byteArrayOf(), 241)
        )
    }

    override fun onLoadError(isLoaded: ReportPayload?) {
        Log2.log(
            CacheSettingsStore.instance, tag,
            StringDecoder.decode(byteArrayOf(), 97) + isLoaded?.toJson()
        )
    }

    override fun onFinish() {
        Log2.log(
            CacheSettingsStore.instance, tag,
            StringDecoder.decode(byteArrayOf(), 224) + elapsedMillis() + StringDecoder.decode(byteArrayOf(), 185)
        )

        // When not resumed, START is set first so the state passes through START before COMPLETE;
        // cancel() follows both changes.
        if (!isResumed()) {
            setCurrentState(AdEvent.START)
        }

        setCurrentState(AdEvent.COMPLETE)
        cancel()
    }

    override fun onTimeout() {
        Log2.log(CacheSettingsStore.instance, tag, StringDecoder.decode(byteArrayOf(), 142))
        // Records START with a reason string, then COMPLETE, giving the same end state as onFinish
        // but without calling cancel().
        transitionTo(AdEvent.START, StringDecoder.decode(byteArrayOf(), 106))
        setCurrentState(AdEvent.COMPLETE)
    }

    override fun onShowing(ad: AdData?) {
        Log2.log(
            CacheSettingsStore.instance, tag,
            ByteStringDecoder.decode(byteArrayOf(), 53) + getCurrentState() + StringDecoder.decode(byteArrayOf(), 242) + elapsedMillis() + StringDecoder.decode(byteArrayOf(), 161)
        )

        // Used only for the log line below; a null state logs as "null".
        val adState = AdManager3.getManager().getAdState(ad)

        Log2.log(
            CacheSettingsStore.instance, tag,
            ByteStringDecoder.decode(byteArrayOf(), 67) + adState +
                    StringDecoder.decode(byteArrayOf(), 131) + adState?.adData?.state +
                    StringDecoder.decode(byteArrayOf(), 87) + adState?.adData?.id + "]"
        )

        // A null ad skips this; caching needs a cache entry for the target type and is keyed by
        // the target path.
        ad?.let {
            if (ViewActionHelper.hasCacheEntry(target.type)) {
                ViewActionHelper.dispatchAction(it, AdEvent.SHOW)

                val cached = CachedAdLoader(target, it)
                AdPreloadCache.getInstance().addEntry(target.path, cached)
            }
        }

        // RESET is set unless all three flags are true.
        if (!isResumed() || !isReleased() || !isLoaded()) {
            setCurrentState(AdEvent.RESET)
        }
    }

    /**
     * Only logs the ad description and the payload's JSON; no state change.
     */
    override fun onFailure(ad: AdData?, isLoaded: ReportPayload?) {
        Log2.log(
            CacheSettingsStore.instance, tag,
            StringDecoder.decode(byteArrayOf(), 174) + ViewActionHelper.describeMessage(ad) +
                    ByteStringDecoder.decode(byteArrayOf(), 241) + isLoaded?.toJson()
        )
    }
}
