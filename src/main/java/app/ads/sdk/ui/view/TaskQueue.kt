package app.ads.sdk.ui.view

import androidx.lifecycle.MutableLiveData
import app.filter.ResourceWrapper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The loaded ads waiting to be shown (queued by [app.ads.media.cache.http.HttpManager] when an ad loads, shown by
 * the pending-ad task): one order per slot, in arrival order; the current one is the first whose ad is still ready.
 */
class TaskQueue private constructor() {
    private val orders = CopyOnWriteArrayList<ResourceWrapper>()
    private val typeLiveData = MutableLiveData<String>()

    /** Whether an ad loaded for [slot] may be queued: only while no order waits for that slot. */
    fun isAllowed(slot: String): Boolean = orders.none { it.ref.path == slot }

    fun enqueue(order: ResourceWrapper) {
        if (isAllowed(order.ref.path)) orders.add(order)
    }

    /** Drops the orders of the ad slot [slotId] (its ad was shown or closed elsewhere). */
    fun cancelSlot(slotId: Int) {
        orders.removeAll { it.code == slotId }
    }

    fun getOrders(): List<ResourceWrapper> = orders

    /** The first order whose ad is still ready; orders whose ad is no longer ready are dropped. */
    fun getCurrent(): ResourceWrapper? {
        for (order in orders) {
            if (order.flag?.apply() == true) return order
            orders.remove(order)
        }
        return null
    }

    fun isReady(): Boolean = getCurrent() != null

    /** How long the pending-ad task waits before it looks again: not at all while an ad is ready. */
    fun getDelay(): Long = if (isReady()) 0L else SessionConfig.DEFAULT_TIMEOUT_MS

    /** The type of the ad to show next, posted by the pending-ad task. */
    fun getTypeLiveData(): MutableLiveData<String> = typeLiveData

    companion object {
        @JvmField
        val instance = TaskQueue()
    }
}
