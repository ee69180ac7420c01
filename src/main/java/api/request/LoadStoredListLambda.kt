/*
 * Restores a cached config-bundle response from CacheStore, or returns null when no string is
 * stored.
 */
package api.request

import api.model.Response2
import app.cache.dao.CacheStore
import app.config.model.ConfigBundle
import app.crypto.codec.JsonUtils
import com.obfuscation.runtime.strings.StringDecoder
import com.google.gson.reflect.TypeToken

class LoadStoredListLambda {
    suspend operator fun invoke(): Response2<ConfigBundle>? {
        val stringValue = CacheStore.getString(StringDecoder.decode(byteArrayOf(), 73))
        // An empty stored string counts as absent, so parsing is skipped.
        if (stringValue.isEmpty()) {
            return null
        }
        // The anonymous TypeToken subclass keeps the generic arguments that a plain class literal
        // would lose to erasure.
        val type = object : TypeToken<Response2<ConfigBundle>?>() {}.type
        return JsonUtils.fromJson4<Response2<ConfigBundle>?>(stringValue, type)
    }
}
