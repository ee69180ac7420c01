package app.cache.dao

/** The outcome of one write to the kv cache. */
data class SaveResult(val key: String, val saved: Boolean)
