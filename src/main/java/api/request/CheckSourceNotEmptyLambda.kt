/*
 * Serializes a PermissionConfig response to JSON and stores it in CacheStore, returning false and
 * storing nothing when the JSON is null or empty.
 */
package api.request

import app.text.crypto.strings.codec.StringDecoder
import app.cache.dao.CacheStore
import app.crypto.codec.JsonUtils
import app.config.model.PermissionConfig
import api.model.Response2

internal suspend fun checkSourceNotEmptyLambda(response: Response2<PermissionConfig>): Boolean {
    val json = JsonUtils.toJson3(response)
    return if (json.isNullOrEmpty()) {
        false
    } else {
        CacheStore.instance.putString(StringDecoder.decode(byteArrayOf(), 47), json)
        true
    }
}
