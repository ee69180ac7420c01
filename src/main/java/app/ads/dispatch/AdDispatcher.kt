/*
 * Routes ad sources through one shared queue to a per-path AdLoadController. Enqueuing marks a
 * source as a job and drains the queue at once. Each drained source is checked against the session
 * filters and either handed to the controller for its data path or bound as filtered.
 */
package app.ads.dispatch

import ads.media.cache.AdEvent
import app.ad.source.AdSource
import app.ads.sdk.Logger2
import app.ads.sdk.ui.log.log
import app.ads.sdk.ui.view.SessionConfig
import app.lifecycle.binding.SafeQueue
import app.text.crypto.StringDecoder
import com.strings.codec.StringCodec
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdDispatcher private constructor() {
    private val entries = ConcurrentHashMap<String, AdLoadController>()
    private val queue = SafeQueue<AdSource>()
    private val draining = AtomicBoolean(false)

    // Returns true when no configured filter matches the ad's data.
    private fun isBlocked(source: AdSource): Boolean {
        // firstOrNull stops at the first filter that returns true, so later filters are not
        // applied once one matches.
        val filter = SessionConfig.getInstance().filters.firstOrNull { f ->
            val r = f.apply(source.adData)
            if (r) Logger2.Log2.log(
                StringDecoder.decode(byteArrayOf(), 210),
                StringDecoder.decode(byteArrayOf(), 68) + source.adData + "]",
            )
            r
        }
        return filter == null
    }

    private fun entryFor(source: AdSource): AdLoadController? {
        val path = source.adData.path
        // Sources with an empty path get no controller, so deliverToEntry drops them without
        // binding any event.
        if (path.isEmpty()) return null
        // getOrPut on a ConcurrentHashMap is not atomic, so the lock keeps two threads from
        // building separate controllers for one path.
        return synchronized(this) {
            entries.getOrPut(path) { AdLoadController(path) }
        }
    }

    private fun deliverToEntry(source: AdSource) {
        entryFor(source)?.enqueueAd(source)
    }

    @Synchronized
    private fun drain() {
        // The lock is reentrant, so a nested call on the same thread would get in; the flag makes
        // it return and leaves its source for the running loop to poll.
        if (!draining.compareAndSet(false, true)) return
        while (true) {
            val source = queue.poll() ?: break
            if (isBlocked(source)) {
                deliverToEntry(source)
            } else {
                source.bind(AdEvent.filtered, "")
            }
        }
        draining.set(false)
    }

    fun enqueue(source: AdSource) {
        source.bind(AdEvent.job, "")
        queue.offer(source)
        drain()
    }

    fun isPending(source: AdSource): Boolean {
        // entryFor also creates and stores a controller for a new path, even though this only
        // checks.
        return queue.contains(source) ||
                entryFor(source)?.containsAd(source) == true
    }

    fun cancel(source: AdSource) {
        queue.remove(source)
        entryFor(source)?.removeAd(source)
    }

    fun enqueueFirst(source: AdSource) {
        source.bind(AdEvent.job, "")
        queue.offer(source)
        drain()
    }

    companion object {
        @JvmField
        val loaded = StringCodec.decode(byteArrayOf(), 213)
        val instance by lazy { AdDispatcher() }
    }
}
