/*
 * Reads the cached delay-config answer as a JSON string and parses it back into a typed Response2.
 */
package api.request

import api.model.Response2
import app.cache.dao.CacheStore
import app.config.model.DelayConfig
import app.crypto.codec.JsonUtils
import com.google.gson.reflect.TypeToken
import app.text.crypto.strings.codec.StringDecoder

/** Reads back the delay config that [checkNotEmptyLambda] stored; null when none is stored. */
class LoadResponseCoroutine {
    suspend operator fun invoke(): Response2<DelayConfig>? {
        val stringValue = CacheStore.getString(StringDecoder.decode(byteArrayOf(), 19))
        if (stringValue.isEmpty()) {
            return null
        }
        // The anonymous TypeToken keeps the full generic type, so the parser can build data as a
        // DelayConfig instead of a raw map.
        val type = object : TypeToken<Response2<DelayConfig>>() {}.type
        return JsonUtils.fromJson4<Response2<DelayConfig>>(stringValue, type)
    }
}
