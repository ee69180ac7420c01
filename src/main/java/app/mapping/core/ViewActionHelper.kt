/*
 * Groups stateless helpers that act on ad objects and their host views: removing scaled overlay
 * children from a container, forwarding click, close and skip events to an ad, querying the
 * current session about URLs, and building text descriptions of ads for logs. The object holds no
 * mutable state; each URL query looks up the session afresh through SessionConfig on every call.
 * copyRequestInto writes in both directions, moving the ad's label and revision into a
 * RequestConfig and the config's extras back into the ad.
 */
package app.mapping.core

import android.view.View
import android.view.ViewGroup
import ad.adapter.AdData
import ads.media.cache.AdEvent
import app.ui.view.ScaledFrameLayout
import app.filter.RequestConfig
import app.ads.sdk.ui.view.SessionConfig
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.ads.sdk.ui.log.writeLog
import app.text.crypto.codec.impl.StringDecoder
import com.codec.strings.util.TextDecoder
import java.util.Locale

/**
 * Helpers for dispatching ad events, describing ads for logging, copying
 * request settings and removing overlay views.
 */
internal object ViewActionHelper {
    /**
     * Decoded once, when the object is first initialised, and exposed as a static field for Java
     * callers.
     */
    @JvmField
    val tag = TextDecoder.decode(byteArrayOf(), 244)

    // ------------------------------------------------------------------
    // Overlay / action dispatch
    // ------------------------------------------------------------------

    fun removeOverlayViews(parent: ViewGroup) {
        // Created only once a match is found, so a container with no overlays allocates nothing.
        var pending: MutableList<View>? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is ScaledFrameLayout) {
                if (pending == null) pending = mutableListOf()
                pending.add(child)
            }
        }
        // Removal waits until the scan ends, because removing during the index loop would shift
        // later children down and skip them.
        pending?.forEach { parent.removeView(it) }
    }

    fun dispatchAction(adData: AdData, event: AdEvent) {
        // The event is logged before dispatch, so events that fall through to the no-op branch are
        // still recorded.
        CacheSettingsStore.instance.writeLog(TextDecoder.decode(byteArrayOf(), 125), TextDecoder.decode(byteArrayOf(), 179) + event)
        // Only CLICK, CLOSE and SKIP reach the ad; every other event value is ignored.
        when (event) {
            AdEvent.CLICK -> adData.onClick()
            AdEvent.CLOSE -> adData.onClose()
            AdEvent.SKIP -> adData.onSkip()
            else -> { /* no-op */ }
        }
    }

    /**
     * This and the two checks below return false when no session exists, rather than failing.
     */
    fun hasCacheEntry(url: String): Boolean =
        SessionConfig.getInstance().getSession()?.isTertiaryName(url) ?: false

    fun isBlockedUrl(url: String): Boolean =
        SessionConfig.getInstance().getSession()?.isQuaternaryName(url) ?: false

    fun isAllowedUrl(url: String): Boolean =
        SessionConfig.getInstance().getSession()?.isFifthName(url) ?: false

    fun typeName(type: Int): String {
        val name = when (type) {
            AdData.TYPE_SPLASH -> StringDecoder.decode(byteArrayOf(), 5)
            AdData.TYPE_BANNER -> StringDecoder.decode(byteArrayOf(), 39)
            AdData.TYPE_INTERSTITIAL -> StringDecoder.decode(byteArrayOf(), 200)
            AdData.TYPE_NATIVE -> StringDecoder.decode(byteArrayOf(), 92)
            AdData.TYPE_REWARD -> StringDecoder.decode(byteArrayOf(), 121)
            AdData.TYPE_FULL_VIDEO -> TextDecoder.decode(byteArrayOf(), 70)
            AdData.TYPE_DRAW -> TextDecoder.decode(byteArrayOf(), 122)
            AdData.TYPE_FEED -> StringDecoder.decode(byteArrayOf(), 197)
            else -> ""
        }
        // An unknown type yields just the bracketed number, for example 99 gives "[99]".
        return "$name[$type]"
    }

    // ------------------------------------------------------------------
    // Label building helpers
    // ------------------------------------------------------------------

    fun buildLabel(adData: AdData?, adType: Int): String {
        // Only banner ads get a label; every other type returns an empty string.
        if (adType != AdData.TYPE_BANNER) return ""
        // A null ad or a null report payload also gives an empty string.
        val context = adData?.reportPayload ?: return ""
        val sb = StringBuilder()
        sb.append(TextDecoder.decode(byteArrayOf(), 137))
        // Each payload field is appended only when it is non-null and non-empty, framed by its own
        // leading and trailing pieces.
        if (!context.eventId.isNullOrEmpty()) {
            sb.append(StringDecoder.decode(byteArrayOf(), 255))
            sb.append(context.eventId)
            sb.append(TextDecoder.decode(byteArrayOf(), 93))
        }
        if (!context.pageUrl.isNullOrEmpty()) {
            sb.append(TextDecoder.decode(byteArrayOf(), 113))
            sb.append(context.pageUrl)
            sb.append(StringDecoder.decode(byteArrayOf(), 116))
        }
        if (!context.title.isNullOrEmpty()) {
            sb.append(TextDecoder.decode(byteArrayOf(), 90))
            sb.append(context.title)
            sb.append(StringDecoder.decode(byteArrayOf(), 144))
        }
        // The extra field has a leading piece but no trailing one, because the closing piece below
        // follows it directly.
        if (!context.extra.isNullOrEmpty()) {
            sb.append(StringDecoder.decode(byteArrayOf(), 193))
            sb.append(context.extra)
        }
        // The closing piece is added even when no field was present.
        sb.append(TextDecoder.decode(byteArrayOf(), 159))
        return sb.toString()
    }

    /**
     * A null ad gets a fixed message instead of a description.
     */
    fun describeMessage(adData: AdData?): String {
        if (adData == null) {
            return StringDecoder.decode(byteArrayOf(), 37)
        }
        val sb = StringBuilder()
        sb.append(TextDecoder.decode(byteArrayOf(), 147))
        sb.append(adData.adId())
        sb.append(StringDecoder.decode(byteArrayOf(), 243))
        sb.append(adData.type)
        sb.append(TextDecoder.decode(byteArrayOf(), 95))
        sb.append(adData.slotId())
        sb.append(TextDecoder.decode(byteArrayOf(), 59))
        // The label is lowercased with the device's default locale, so the output can differ
        // between locales.
        sb.append(adData.label().lowercase(Locale.getDefault()))
        sb.append(TextDecoder.decode(byteArrayOf(), 66))
        sb.append(adData.status())
        sb.append(TextDecoder.decode(byteArrayOf(), 61))
        sb.append(adData.revision())
        return sb.toString()
    }

    // ------------------------------------------------------------------
    // AdData mutation helpers
    // ------------------------------------------------------------------

    fun copyRequestInto(adData: AdData?, config: RequestConfig) {
        if (adData == null) return
        // A null label is stored as an empty string.
        config.label = adData.label()?.lowercase(Locale.getDefault()) ?: ""
        config.revision = adData.revision()
        // Extras flow from the config into the ad; a null extras map copies nothing.
        config.extras?.forEach { (key, value) -> adData.putExtra(key, value) }
    }
}
