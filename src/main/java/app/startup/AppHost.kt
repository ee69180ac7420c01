/*
 * Holds a lazily created singleton that keeps a timestamp in the default MMKV store, readable and
 * writable through one property.
 */
package app.startup

import app.base.util.text.codec.TextDecoder
import com.common.text.codec.StringDecoder
import com.tencent.mmkv.MMKV

/**
 * App全局配置
 */
class AppHost private constructor() {

    private val store: MMKV = MMKV.defaultMMKV()!!

    /**
     * Reads 0 when nothing has been stored under the key yet.
     */
    var timestamp: Long
        get() = store.decodeLong(StringDecoder.decode(byteArrayOf(), 161), 0L)
        set(value) {
            store.encode(
                TextDecoder.decode(byteArrayOf(), 193),
                value
            )
        }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls share one instance.
         */
        private val holder = lazy { AppHost() }
        fun getInstance(): AppHost {

            return holder.value
        }
    }
}
