/*
 * Keeps a set of visibility listeners and calls each of them, in the order added, whenever
 * setVisible is called.
 */
package app.cache.util

import android.app.Activity
import app.config.callback.BooleanListener
import java.util.concurrent.CopyOnWriteArrayList

/** Tells its listeners when the host page becomes visible or hidden. */
class AdSource {
    /**
     * Copy-on-write, so a listener may remove itself during a callback without disturbing the
     * loop.
     */
    private val listeners = CopyOnWriteArrayList<BooleanListener>()

    fun setVisible(activity: Activity, visible: Boolean) {
        listeners.forEach { it.onResult(visible) }
    }

    fun addListener(listener: BooleanListener) {
        // A listener already present is not added a second time.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: BooleanListener) {
        listeners.remove(listener)
    }
}
