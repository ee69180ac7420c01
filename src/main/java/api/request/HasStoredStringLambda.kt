/*
 * Serializes a track-event response to JSON, stores it in CacheStore, and reports whether anything
 * was written.
 */
package api.request

import api.model.Response2
import app.cache.dao.CacheStore
import app.config.model.TrackEvent
import app.crypto.codec.JsonUtils
import com.obfuscation.runtime.strings.StringDecoder

class HasStoredStringLambda(private val response: Response2<TrackEvent>) {
    suspend operator fun invoke(): Boolean {
        val json = JsonUtils.toJson3(response)
        // Null or empty JSON stores nothing and yields false.
        if (json.isNullOrEmpty()) {
            return false
        }
        CacheStore.putString(StringDecoder.decode(byteArrayOf(), 71), json)
        return true
    }
}
