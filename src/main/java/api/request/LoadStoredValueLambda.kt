/*
 * Loads a cached permission-config response from CacheStore, returning null when nothing is
 * stored.
 */
package api.request

import api.model.Response2
import app.cache.dao.CacheStore
import app.config.model.PermissionConfig
import app.crypto.codec.JsonUtils
import app.text.crypto.StringDecoder
import com.google.gson.reflect.TypeToken

class LoadStoredValueLambda {
    suspend operator fun invoke(): Response2<PermissionConfig>? {
        // The key comes from app.text.crypto.StringDecoder, not the decoder the other loaders
        // import.
        val stringValue = CacheStore.getString(StringDecoder.decode(byteArrayOf(), 32))
        if (stringValue.isEmpty()) {
            return null
        }
        // The full generic type is passed so the parser builds PermissionConfig payloads instead
        // of untyped objects.
        val type = object : TypeToken<Response2<PermissionConfig>>() {}.type
        return JsonUtils.fromJson4<Response2<PermissionConfig>>(stringValue, type)
    }
}
