/*
 * Base for ad sources that wrap a request and its resource. It holds the currently attached cached
 * loader and, whenever a non-null loader is set, copies the request into that loader's slot. close
 * cancels the session, and bind hands events to transitionTo. Subclasses supply load, priority,
 * status and count.
 */
package app.ad.source

import app.ad.common.sdk.config.log.LogChannel
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.ads.sdk.ui.log.BaseLogger as Logger
import ads.media.cache.AdEvent
import ads.media.cache.CachedAdLoader
import app.ad.info.ActionState
import app.mapping.core.ViewActionHelper
import app.util.text.codec.strings.TextDecoder
import com.protect.strings.runtime.StringDecoder

abstract class BaseSession(open val controller: RequestConfig, open val resourceInfo: ResourceInfo) : ActionState(resourceInfo.name),
    AdSource {

    private var state: CachedAdLoader? = null

    override fun getItem(): CachedAdLoader? {
        return state
    }

    override fun setItem(value: CachedAdLoader?) {
        Logger.log(LogChannel.ADS, TextDecoder.decode(byteArrayOf(), 213), TextDecoder.decode(byteArrayOf(), 148) + value?.slotId)
        state = value
        // Setting null only detaches the loader. The request is copied into the slot only when a
        // real loader is attached.
        if (value != null) {
            ViewActionHelper.copyRequestInto(value.slot, controller)
        }
    }

    override fun getAdData(): ResourceInfo {
        return resourceInfo
    }

    override fun close() {
        cancel()
    }

    override fun bind(event: AdEvent, s: String) {
        transitionTo(event, s)
    }

    abstract override fun getPriority(): Int

    abstract override fun getStatus(): Int

    abstract override fun load()

    abstract override fun getCount(): Int

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 248)
    }
}
