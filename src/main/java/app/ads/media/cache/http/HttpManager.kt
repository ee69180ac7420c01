/*
 * Receives ad lifecycle callbacks as an AdManager.AdParamCallback and turns each into a debug line
 * on CacheSettingsStore. onStatusChange is the main path: it joins the output of describeAd,
 * stateName and buildDetail, logs it, sends show events through reportShow, and hands successfully
 * loaded ads to TaskQueue when that queue allows their slot. The class keeps no mutable state of
 * its own. One shared instance is created lazily in the companion object.
 */
package app.ads.media.cache.http

import ad.adapter.AdData
import app.ad.base.adapter.AdEventStatus
import ad.adapter.AdManager
import ad.adapter.ReportPayload
import app.livedata.BooleanCallback
import app.ads.sdk.ui.log.debug
import app.ads.sdk.ui.params.LoggerFacade
import app.ads.sdk.ui.view.TaskQueue
import app.filter.ResourceInfo
import app.filter.ResourceWrapper
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.guard.text.codec.core.TextDecoder
import com.guard.strings.codec.StringDecoder
import java.util.Locale

class HttpManager : AdManager.AdParamCallback {

    /**
     * A null ad gets one fixed decoded text. Otherwise the result joins adId, type, slot, platform
     * lowercased with the default locale, code and state, each preceded by its own decoded
     * separator text.
     */
    private fun describeAd(ad: AdData?): String {
        if (ad == null) return TextDecoder.decode(byteArrayOf(), 86)
        return buildString {
            append(TextDecoder.decode(byteArrayOf(), 255))
            append(ad.adId)
            append(TextDecoder.decode(byteArrayOf(), 192))
            append(ad.type)
            append(TextDecoder.decode(byteArrayOf(), 17))
            append(ad.slot)
            append(TextDecoder.decode(byteArrayOf(), 108))
            append(ad.platform.lowercase(Locale.getDefault()))
            append(TextDecoder.decode(byteArrayOf(), 25))
            append(ad.code)
            append(TextDecoder.decode(byteArrayOf(), 153))
            append(ad.state)
        }
    }

    /**
     * Maps a state constant to a decoded name and always appends the raw number in brackets. An
     * unmatched state such as 99 falls to the else branch and still yields "[99]".
     */
    private fun stateName(state: Int): String {
        val name = when (state) {
            AdData.REQUEST -> StringDecoder.decode(byteArrayOf(), 114)
            AdData.FAIL -> StringDecoder.decode(byteArrayOf(), 100)
            AdData.SUCCESS -> StringDecoder.decode(byteArrayOf(), 37)
            AdData.LOADING -> StringDecoder.decode(byteArrayOf(), 219)
            AdData.SHOW -> StringDecoder.decode(byteArrayOf(), 50)
            AdData.CLOSE -> TextDecoder.decode(byteArrayOf(), 237)
            AdData.CLICK -> TextDecoder.decode(byteArrayOf(), 152)
            AdData.REWARD -> StringDecoder.decode(byteArrayOf(), 63)
            else -> ""
        }
        return "$name[$state]"
    }

    /**
     * Only a FAIL state with a non-null reportPayload produces detail. Every other case returns an
     * empty string, so onStatusChange can concatenate the result unconditionally. Each of eventId,
     * pageUrl, title and extra is added with its surrounding text only when it is non-null and
     * non-empty, while the opening and closing pieces are always added.
     */
    private fun buildDetail(ad: AdData?, state: Int): String {
        if (state != AdData.FAIL) return ""
        val payload = ad?.reportPayload ?: return ""
        return buildString {
            append(StringDecoder.decode(byteArrayOf(), 32))
            if (!payload.eventId.isNullOrEmpty()) {
                append(StringDecoder.decode(byteArrayOf(), 112))
                append(payload.eventId)
                append(StringDecoder.decode(byteArrayOf(), 83))
            }
            if (!payload.pageUrl.isNullOrEmpty()) {
                append(StringDecoder.decode(byteArrayOf(), 235))
                append(payload.pageUrl)
                append(TextDecoder.decode(byteArrayOf(), 247))
            }
            if (!payload.title.isNullOrEmpty()) {
                append(StringDecoder.decode(byteArrayOf(), 108))
                append(payload.title)
                append(TextDecoder.decode(byteArrayOf(), 94))
            }
            if (!payload.extra.isNullOrEmpty()) {
                append(TextDecoder.decode(byteArrayOf(), 47))
                append(payload.extra)
            }
            append(TextDecoder.decode(byteArrayOf(), 89))
        }
    }

    /**
     * Acts only for a non-null ad in the SHOW state. It sends two events keyed by adKey, first
     * with the SHOW parameters and then with the LOAD parameters.
     */
    private fun reportShow(ad: AdData?, state: Int) {
        if (ad == null || AdData.SHOW != state) return
        LoggerFacade.instance.sendEvent(StringDecoder.decode(byteArrayOf(), 197) + ad.adKey + StringDecoder.decode(byteArrayOf(), 253), ad.eventParams(AdData.AdEventKeys.SHOW))
        LoggerFacade.instance.sendEvent(TextDecoder.decode(byteArrayOf(), 232) + ad.adKey + StringDecoder.decode(byteArrayOf(), 54), ad.eventParams(AdData.AdEventKeys.LOAD))
    }

    /**
     * A FAIL status logs just the ad description. Any other status, including null, also appends
     * the payload JSON, and StringBuilder writes "null" when reportPayload is null.
     */
    override fun onOpenFail(ad: AdData?, status: AdEventStatus?, reportPayload: ReportPayload?) {
        if (status === AdEventStatus.FAIL) {
            CacheSettingsStore.instance.debug(StringDecoder.decode(byteArrayOf(), 37), StringDecoder.decode(byteArrayOf(), 214) + describeAd(ad))
        } else {
            CacheSettingsStore.instance.debug(StringDecoder.decode(byteArrayOf(), 60), StringBuilder().append(StringDecoder.decode(byteArrayOf(), 195)).append(describeAd(ad)).append(StringDecoder.decode(byteArrayOf(), 84)).append(reportPayload?.toJson()).toString())
        }
    }

    override fun onNativeLoad(ad: AdData?) {
    }

    /**
     * Every state change is logged. reportShow is then called for all states and does its own SHOW
     * filtering.
     */
    override fun onStatusChange(ad: AdData?, state: Int) {
        val info = describeAd(ad) + " " + stateName(state) + " " + buildDetail(ad, state)
        CacheSettingsStore.instance.debug(TextDecoder.decode(byteArrayOf(), 242), TextDecoder.decode(byteArrayOf(), 249) + info)
        reportShow(ad, state)
        // These values are copied into locals so the null checks below smart-cast them for the
        // ResourceWrapper construction.
        val adId = ad?.adId
        val slot = ad?.slot
        val type = ad?.type
        // Successfully loaded ads are queued when the queue accepts their slot
        if (ad == null || state != AdData.SUCCESS || adId == null || slot == null || type == null || !TaskQueue.instance.isAllowed(slot)) return
        // The wrapper is keyed by slotId, stores adId as a string, and copies the ad's state at
        // this moment.
        val info1 = ResourceWrapper(ad.slotId, ResourceInfo(adId.toString(), type, slot))
        info1.state = ad.state
        // The flag reads ad.isReady each time apply runs, so the queue sees readiness as it is
        // then, not as it was at enqueue time.
        info1.flag = object : BooleanCallback<Boolean> {
            override fun apply(): Boolean {
                return ad.isReady
            }
        }
        TaskQueue.instance.enqueue(info1)
    }

    /**
     * A click only logs the ad description.
     */
    override fun onAdClick(ad: AdData?) {
        CacheSettingsStore.instance.debug(StringDecoder.decode(byteArrayOf(), 227), StringDecoder.decode(byteArrayOf(), 244) + describeAd(ad))
    }

    companion object {
        @JvmField
        val TAG: String = TextDecoder.decode(byteArrayOf(), 197)

        /**
         * The instance is built on first access. The default by lazy mode synchronizes
         * initialization, so concurrent first callers get the same instance.
         */
        val instance: HttpManager by lazy {
            HttpManager()
        }
    }
}
