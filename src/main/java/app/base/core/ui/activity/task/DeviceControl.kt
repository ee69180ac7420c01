package app.base.core.ui.activity.task

import app.cache.memory2.MemoryCache

/** The in-memory store that pages hand flags to each other through (MemoryCache). */
object DeviceControl {

    @JvmStatic
    fun getService(): MemoryCache = MemoryCache.getOrCreateInstance()
}
