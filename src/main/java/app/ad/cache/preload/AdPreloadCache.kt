package app.ad.cache.preload

import app.ad.source.AdSource
import app.ads.sdk.ui.log.Log2
import app.ads.sdk.ui.view.SessionConfig
import app.filter.ItemFilter
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.mapping.core.ViewActionHelper
import app.text.crypto.StringDecoder
import ad.adapter.AdManager3
import ads.media.cache.CachedAdLoader
import com.strings.codec.util.TextDecoder

class AdPreloadCache {

    companion object {
        private val instanceLazy = lazy { AdPreloadCache() }

        @JvmStatic
        fun getInstance(): AdPreloadCache = instanceLazy.value

        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 102)
    }


    private val entriesByKey: MutableMap<String, MutableList<CachedAdLoader>> = mutableMapOf()


    private fun evictExpired(key: String) {
        val entries = entriesByKey[key] ?: return
        if (entries.isEmpty()) return

        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!entry.slot.isReady()) {
                Log2.AD.d(TextDecoder.decode(byteArrayOf(), 15),
                        TextDecoder.decode(byteArrayOf(), 1) + key +
                        StringDecoder.decode(byteArrayOf(), 251) + entry.slotType)
                entry.close()
                iterator.remove()
            }
        }
    }

    private fun findHighestPriority(key: String): CachedAdLoader? {
        val entries = getEntries(key) ?: return null
        return entries.maxByOrNull { it.slotType }
    }


    private fun gatherPlacements(filter: ItemFilter): MutableList<AdSource>? {
        val merged = mutableSetOf<ResourceInfo>()

        collectPlacements(filter, 0)?.let { merged.addAll(it) }
        collectPlacements(filter, 1)?.let { merged.addAll(it) }
        collectPlacements(filter, 2)?.let { merged.addAll(it) }

        if (merged.isEmpty()) return null

        return merged.mapNotNull { resource ->
            if (isPreloaded(resource)) null
            else PlaybackEventHandler(RequestConfig(resource.name), resource)
        }.toMutableList()
    }

    private fun collectPlacements(filter: ItemFilter, type: Int): List<ResourceInfo>? {
        val session = SessionConfig.getInstance()
        // types 1 and 2 have their own key lists; any other type uses the domain list
        val keys = when (type) {
            1 -> session.excludedPaths
            2 -> session.blockedKeys
            else -> session.allowedHosts
        }
        if (keys.isEmpty()) return null
        return keys.mapNotNull { filter.findItem(it, type) }
    }

    private fun isUsable(placement: ResourceInfo): Boolean {
        val session = SessionConfig.getInstance()

        if (!session.isActive) {
            Log2.AD.d(StringDecoder.decode(byteArrayOf(), 216),
                    StringDecoder.decode(byteArrayOf(), 206) + placement.path)
            return false
        }

        if (isPreloaded(placement)) {
            Log2.AD.d(StringDecoder.decode(byteArrayOf(), 247),
                    TextDecoder.decode(byteArrayOf(), 26) + placement.path)
            return false
        }

        return session.allowedHosts.contains(placement.name) ||
                session.excludedPaths.contains(placement.type) ||
                session.blockedKeys.contains(placement.path)
    }

    private fun adReadyFlag(placement: ResourceInfo): Int {
        return if (AdManager3.getManager().isADReady(placement.name)) 1 else 0
    }

    private fun countCached(placement: ResourceInfo): Int {
        evictExpired(placement.path)
        return getEntries(placement.path)?.size ?: 0
    }

    fun buildEntry(placement: ResourceInfo): CachedAdLoader? {
        val param = AdManager3.getManager().getReadyParam(placement.name)
        Log2.AD.d(TextDecoder.decode(byteArrayOf(), 75),
                StringDecoder.decode(byteArrayOf(), 88) + param?.code +
                StringDecoder.decode(byteArrayOf(), 83) + param?.label() +
                StringDecoder.decode(byteArrayOf(), 167) + param?.price)

        val sdkEntry = param?.let { CachedAdLoader(placement, it) }
        val result = if (sdkEntry == null && ViewActionHelper.hasCacheEntry(placement.type)) {
            findHighestPriority(placement.path)
        } else sdkEntry

        Log2.AD.d(StringDecoder.decode(byteArrayOf(), 62),
                TextDecoder.decode(byteArrayOf(), 138) + result?.slot?.code +
                StringDecoder.decode(byteArrayOf(), 88) + result?.slot?.label() +
                StringDecoder.decode(byteArrayOf(), 200) + result?.slot?.price)
        return result
    }

    fun addEntry(key: String, entry: CachedAdLoader) {
        Log2.AD.d(StringDecoder.decode(byteArrayOf(), 222),
                StringDecoder.decode(byteArrayOf(), 26) + key)
        entriesByKey.getOrPut(key) { mutableListOf() }.add(entry)
    }

    fun getEntries(key: String): MutableList<CachedAdLoader>? {
        return entriesByKey[key]?.filter { !it.isVideoType }?.toMutableList()
    }

    fun removeEntry(key: String, entry: CachedAdLoader) {
        entriesByKey[key]?.takeIf { it.isNotEmpty() }?.remove(entry)
    }

    fun getAvailableCandidates(): MutableList<AdSource>? {
        if (!SessionConfig.getInstance().isDebugEnabled) {
            Log2.AD.d(StringDecoder.decode(byteArrayOf(), 107),
                    StringDecoder.decode(byteArrayOf(), 219))
            return null
        }

        val filter = SessionConfig.getInstance().getSession()
        if (filter != null) {
            return gatherPlacements(filter)
        }
        Log2.AD.d(TextDecoder.decode(byteArrayOf(), 246),
                StringDecoder.decode(byteArrayOf(), 252))
        return null
    }

    fun getPreloadedEntry(key: String): AdSource? {
        val session = SessionConfig.getInstance().getSession() ?: run {
            Log2.AD.d(TextDecoder.decode(byteArrayOf(), 172),
                    TextDecoder.decode(byteArrayOf(), 217))
            return null
        }

        val placement = session.findItem(key, 2) ?: run {
            Log2.AD.d(StringDecoder.decode(byteArrayOf(), 67),
                    StringDecoder.decode(byteArrayOf(), 121) + key)
            return null
        }

        if (!isUsable(placement)) {
            Log2.AD.d(StringDecoder.decode(byteArrayOf(), 145),
                    TextDecoder.decode(byteArrayOf(), 156) + key)
            return null
        }

        return PlaybackEventHandler(RequestConfig(placement.name), placement)
    }

    fun getTotalCount(placement: ResourceInfo): Int {
        val sdk = adReadyFlag(placement)
        val cached = countCached(placement)
        Log2.AD.d(TextDecoder.decode(byteArrayOf(), 182),
                StringDecoder.decode(byteArrayOf(), 59) + sdk +
                StringDecoder.decode(byteArrayOf(), 86) + cached)
        return sdk + cached
    }

    fun isPreloaded(placement: ResourceInfo): Boolean = getTotalCount(placement) > 0
}
