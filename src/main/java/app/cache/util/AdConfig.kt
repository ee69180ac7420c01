package app.cache.util

import app.cache.dao.CacheStore
import app.cache.dao.KvEntry

/**
 * The SDK's start record in the kv cache: [start] flags it once the SDK has started, and
 * [loadRecord] reads it back (an unflagged record before the first start).
 */
object AdConfig {
    private const val RECORD_KEY = "sdk.start.record"

    /** Runs on the start's main thread: the record is written off it (Room refuses the main thread). */
    fun start() {
        CacheStore.rx().putBoolean(RECORD_KEY, true).subscribe({}, {})
    }

    fun loadRecord(): KvEntry = CacheStore.getEntry(RECORD_KEY) ?: KvEntry(RECORD_KEY)
}
