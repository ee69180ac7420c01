/*
 * Wraps one ad slot as a loader that either binds an already cached ad or asks the shared
 * AdManager to prepare one, and builds a CardItem for display from the slot's AdConfig. handle
 * chooses the path from whether ViewActionHelper reports a cache entry for the config type.
 * createAdSource builds the CardItem once and keeps it behind a SoftReference, which retryLimit
 * and limit read and close clears. The started flag, set by the first read of isReady, decides
 * whether close reports and closes the slot or only clears its muted flag, and LayoutBinder later
 * maps stored view ids onto a ViewBinder.
 */
package ads.media.cache

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media.MediaViewSupport
import app.ad.info.ActionState
import app.ad.handler.AbstractAdLoader
import app.ad.cache.preload.AdPreloadCache
import app.mapping.core.ViewActionHelper
import app.livedata.ChildViewCollector
import app.ads.sdk.ui.log.Log2
import app.ads.sdk.ui.view.TaskQueue
import app.ads.sdk.ui.view.banner.AdProvider
import app.card.model.CardItem
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.crypto.codec.DimensionUtil
import ad.adapter.AdData
import ad.adapter.AdManager3 as AdManager
import ad.request.AdRequest
import app.ad.sdk.render.AdConfig
import app.ad.sdk.render.ViewBinder
import app.text.codec.impl.internal.TextDecoder
import com.strings.codec.impl.StringDecoder
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class CachedAdLoader(val config: ResourceInfo, val slot: AdData) :
    AbstractAdLoader() {
    /**
     * Built once in init from a decoded prefix, the config name and a closing bracket, and used as
     * the tag for every log call here.
     */
    private val logTag: String
    /**
     * Flips from false to true at most once, in isReady; compareAndSet makes the start side
     * effects run a single time even if isReady is read concurrently.
     */
    private val started = AtomicBoolean(false)
    /**
     * The garbage collector may clear this reference, after which createAdSource builds a new item
     * and the position getters fall back to 0.
     */
    private var cachedView: SoftReference<CardItem?>? = null
    /**
     * Both ids are copied from the slot in init, so later changes on the slot are not seen through
     * these fields.
     */
    val slotId: Int
    val slotType: String

    init {
        logTag = TextDecoder.decode(byteArrayOf(), 134) + config.name + "]"
        this.slotType = slot.getSlotType()
        this.slotId = slot.getSlotId()
    }

    /**
     * With a cache entry the result comes from bindAd or loadAdView, chosen by whether baseRef is
     * an AdProvider; without one the ad is handed to the manager to prepare and the call returns
     * true.
     */
    override fun handle(requestInfo: RequestConfig, result: ViewAttacher, source: ActionState): Boolean {
        val cached: Boolean = ViewActionHelper.hasCacheEntry(this.config.type)
        Log2.log(
            CacheSettingsStore.instance,
            this.logTag,
            TextDecoder.decode(byteArrayOf(), 124) + requestInfo.key + TextDecoder.decode(byteArrayOf(), 96) + cached
        )
        if (cached) {
            // Links source to the slot in the manager before either bind path runs; close undoes
            // this by passing null.
            AdManager.getManager().putInstance(this.slot, source)
            if (requestInfo.baseRef is AdProvider) {
                return bindAd(requestInfo, result, source)
            } else {
                return loadAdView(requestInfo, result, source)
            }
        } else {
            AdManager.getManager().prepareAd(requestInfo.key, this.slot, result, source)
            // Cancels any task queued under this slot id after the prepare request is handed off.
            TaskQueue.instance.cancelSlot(this.slot.getSlotId())
        }
        return true
    }

    override fun close() {
        super.close()
        // Clears the manager's source link first, whatever branch follows.
        AdManager.getManager().putInstance(this.slot, null)
        if (ViewActionHelper.hasCacheEntry(this.config.type)) {
            cachedView = null
            Log2.log(
                CacheSettingsStore.instance,
                this.logTag,
                StringDecoder.decode(byteArrayOf(), 153) + started.get()
            )
            // A slot that was started through isReady is reported ready and closed, while one
            // never started only has its muted flag set to 0.
            if (started.get()) {
                AdManager.getManager().reportReady(this.slot)
                this.slot.onClose()
            } else {
                setMuted(false)
            }
        } else {
            AdManager.getManager().reportReady(this.slot)
        }
    }

    override val type: String
        get() = this.slot.getType()

    /**
     * Returns the softly held item when it still exists; otherwise it needs an AdConfig state from
     * the manager and throws when there is none or it is another type.
     */
    override fun createAdSource(context: Context, id: String, manager: LifecycleOwner?, source: ActionState?): CardItem {
        val cached = cachedView?.get()
        if (cached != null) {
            return cached
        }
        val info = AdManager.getManager().getAdState(this.slot) as? AdConfig
        if (info == null) {
            throw Exception(StringDecoder.decode(byteArrayOf(), 187))
        }
        // Stores the caller's id on the slot under lookupKey before the view is built.
        this.slot.setExtra(lookupKey, id)
        val item: CardItem = createView(context, info, manager, source)
        cachedView = SoftReference<CardItem?>(item)
        return item
    }

    val isVideoType: Boolean
        get() = this.slot.getMode() == 1

    /**
     * Always returns true; only the first read starts the slot, marks it shown, drops this loader
     * from the preload cache at config.path and cancels its queued task.
     */
    override val isReady: Boolean
        get() {
            if ((started.compareAndSet(false, true))) {
                Log2.log(
                    CacheSettingsStore.instance,
                    this.logTag,
                    StringDecoder.decode(byteArrayOf(), 65)
                )
                slot.start()
                slot.markShown()
                AdPreloadCache.getInstance().removeEntry(this.config.path, this)
                TaskQueue.instance.cancelSlot(this.slot.getSlotId())
            }
            return true
        }

    /**
     * Returns the item's position, the px value of the first placement param, or 0 when no item is
     * held.
     */
    override val retryLimit: Int
        get() = cachedView?.get()?.position ?: 0

    fun setMuted(z: Boolean) {
        this.slot.setMutedFlag(if (z) 1 else 0)
    }

    /**
     * Same pattern as retryLimit but with the item's viewType, the px value of the second
     * placement param.
     */
    override val limit: Int
        get() {
            var count = 0
            val item = cachedView?.get()
            if (item != null) {
                count = item.viewType
            }
            return count
        }

    override val loadState: AdRequest
        get() {
            // Throws instead of returning null when the manager holds no state for this slot.
            val data = AdManager.getManager().getAdState(this.slot)
                ?: throw Exception(StringDecoder.decode(byteArrayOf(), 24))
            return data
        }

    val isSlotVisible: Boolean
        get() = this.slot.isDisplayed()

    private fun createView(context: Context, info: AdConfig, manager: LifecycleOwner?, source: ActionState?): CardItem {
        var adId: String
        val slotId: Int = this.slot.getSlotId()
        val label = info.getTitle() ?: ""
        val subtitle = info.getSubtitle() ?: ""
        val action = info.getCallToAction() ?: StringDecoder.decode(byteArrayOf(), 60)
        // a random tag when there are any, otherwise the default text
        adId = info.getImageUrls()?.randomOrNull() ?: info.getImageUrl() ?: ""
        val data =
            if (info.getImageUrl() != null && !info.getImageUrl()!!.isEmpty()) info.getImageUrl() else adId
        val bitmap = info.getIconBitmap()
        val type = info.getMaterialType()
        // The default is 4; three matched material types give 3, 2 or 1, and any other value or
        // null keeps 4.
        var i = 4
        when (type) {
            TextDecoder.decode(byteArrayOf(), 169) -> i = 3
            StringDecoder.decode(byteArrayOf(), 250) -> i = 2
            TextDecoder.decode(byteArrayOf(), 150) -> i = 1
        }
        var view = info.getMediaView()
        if (view == null) {
            Log2.log(
                CacheSettingsStore.instance,
                this.logTag,
                TextDecoder.decode(byteArrayOf(), 12)
            )
            // Only when the config has no media view, one is created from adId and the chosen
            // type.
            view = MediaViewSupport.createView(context, adId, i, manager)
        }
        val item = CardItem(slotId, label, subtitle, view, i, info.getImageUrls(), action, data, bitmap)
        // A value such as "8.5" becomes 8.5f; a missing or non-numeric value becomes 0f before the
        // dp to px conversion below.
        val sposStr = this.slot.getParams()[StringDecoder.decode(byteArrayOf(), 220)] as String?
        var spos = 0f
        if (sposStr != null) {
            spos = sposStr.toFloatOrNull() ?: 0f
        }

        val vtposStr = this.slot.getParams()[TextDecoder.decode(byteArrayOf(), 223)] as String?
        var vtpos = 0f
        if (vtposStr != null) {
            vtpos = vtposStr.toFloatOrNull() ?: 0f
        }
        val dimensionUtil = DimensionUtil
        item.position = dimensionUtil.dpToPx(spos)
        item.viewType = dimensionUtil.dpToPx(vtpos)
        Log2.log(
            CacheSettingsStore.instance,
            this.logTag,
            StringDecoder.decode(byteArrayOf(), 226) + i + TextDecoder.decode(byteArrayOf(), 7) + spos +
                StringDecoder.decode(byteArrayOf(), 1) + vtpos
        )
        var title = ""
        val slotLabel = slot.getLabel()
        if (slotLabel != null) {
            // Lowercasing uses the device's default locale; with no slot label the title stays
            // empty.
            title = slotLabel.lowercase(Locale.getDefault())
        }
        item.title = title
        item.groupViews = LayoutBinder(item, this, i, info, source)
        // A click notifies the source first, when there is one, and then closes the slot.
        item.clickListener = (object : View.OnClickListener {
            override fun onClick(v: View) {
                if (source != null) {
                    source.onClose(slot)
                }
                slot.onClose()
            }
        })
        return item
    }

    /**
     * Runs once the item's view group and children exist, turning the view ids stored as extras on
     * the item into a ViewBinder for the AdConfig.
     */
    class LayoutBinder(private val item: CardItem, private val loader: CachedAdLoader, private val type: Int, private val info: AdConfig, private val source: ActionState?) :
        ChildViewCollector<ViewGroup, List<View>> {
        override fun accept(group: ViewGroup, children: List<View>) {
            val tag1 = item.getExtra(StringDecoder.decode(byteArrayOf(), 105))
            val icon = tag1 as? Int
            val tag2 = item.getExtra(StringDecoder.decode(byteArrayOf(), 44))
            // Each id below falls back to 0 when its extra is missing or is not an Int.
            val title = tag2 as? Int ?: 0
            val tag3 = item.getExtra(StringDecoder.decode(byteArrayOf(), 142))
            val body = tag3 as? Int ?: 0
            val tag4 = item.getExtra(TextDecoder.decode(byteArrayOf(), 123))
            val icon1 = tag4 as? Int ?: 0
            val tag5 = item.getExtra(TextDecoder.decode(byteArrayOf(), 58))
            val cta = tag5 as? Int ?: 0
            val tag6 = item.getExtra(StringDecoder.decode(byteArrayOf(), 139))
            val tag = tag6 as? Int ?: 0
            val tag7 = item.getExtra(TextDecoder.decode(byteArrayOf(), 201))
            val caption = tag7 as? Int ?: 0
            val adView: ViewBinder = ViewBinder.Builder(group).setTitleId(title).setBodyId(body)
                .setIconId(icon1).setTagId(tag).setCaptionId(caption).setCtaId(cta).build()
            // -1 is MATCH_PARENT for both dimensions; click views are registered before the binder
            // is applied.
            info.registerClickViews(group, children, FrameLayout.LayoutParams(-1, -1))
            info.bindView(adView, children, FrameLayout.LayoutParams(-1, -1))
        }
    }
}
