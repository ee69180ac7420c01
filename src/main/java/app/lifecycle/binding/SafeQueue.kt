/*
 * Wraps a ConcurrentLinkedQueue so items can be added, polled, removed and checked from several
 * threads without locking. add and offer behave identically, and size walks the whole queue, so
 * hasItems is not constant-time.
 */
package app.lifecycle.binding

import app.text.crypto.StringDecoder
import java.util.concurrent.ConcurrentLinkedQueue

class SafeQueue<T> {
    private val queue = ConcurrentLinkedQueue<T>()

    fun add(item: T) {
        queue.add(item)
    }

    fun remove(item: T): Boolean {
        return queue.remove(item)
    }

    fun hasItems(): Boolean = queue.size > 0

    fun poll(): T? = queue.poll()

    fun offer(item: T) {
        queue.add(item)
    }

    fun size(): Int = queue.size

    fun contains(item: T): Boolean = queue.contains(item)

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 159)
    }
}
