/*
 * Serializes a ConfigBundle response to JSON and stores it in CacheStore, returning false and
 * storing nothing when the JSON is null or empty.
 */
package api.request

import com.strings.secure.codec.StringCodec
import app.cache.dao.CacheStore
import app.crypto.codec.JsonUtils
import app.config.model.ConfigBundle
import api.model.Response2

internal suspend fun checkValueNotEmptyLambda(response: Response2<ConfigBundle>): Boolean {
    val json = JsonUtils.toJson3(response)
    return if (json.isNullOrEmpty()) {
        false
    } else {
        CacheStore.instance.putString(StringCodec.decode(byteArrayOf(), 182), json)
        true
    }
}
