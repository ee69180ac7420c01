/*
 * Reads the cached track-event response string from CacheStore and parses it back into a typed
 * response.
 */
package api.request

import api.model.Response2
import app.cache.dao.CacheStore
import app.config.model.TrackEvent
import app.crypto.codec.JsonUtils
import com.obfuscation.runtime.strings.StringDecoder
import com.google.gson.reflect.TypeToken

class LoadStoredResultLambda {
    suspend operator fun invoke(): Response2<TrackEvent>? {
        val stringValue = CacheStore.getString(StringDecoder.decode(byteArrayOf(), 181))
        // An empty string means there is no cached entry, so null is returned before any parsing.
        if (stringValue.isEmpty()) {
            return null
        }
        // The full generic type is passed so the nested TrackEvent type reaches the parser.
        val type = object : TypeToken<Response2<TrackEvent>>() {}.type
        return JsonUtils.fromJson4<Response2<TrackEvent>>(stringValue, type)
    }
}
