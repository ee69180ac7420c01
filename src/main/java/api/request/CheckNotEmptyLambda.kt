/*
 * Serializes a DelayConfig response to JSON and stores it in CacheStore, returning false and
 * storing nothing when the JSON is null or empty.
 */
package api.request

import app.text.crypto.strings.codec.StringDecoder
import app.cache.dao.CacheStore
import app.crypto.codec.JsonUtils
import app.config.model.DelayConfig
import api.model.Response2

internal suspend fun checkNotEmptyLambda(response: Response2<DelayConfig>): Boolean {
    val json = JsonUtils.toJson3(response)
    return if (json.isNullOrEmpty()) {
        false
    } else {
        CacheStore.instance.putString(StringDecoder.decode(byteArrayOf(), 19), json)
        true
    }
}
