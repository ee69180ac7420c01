/*
 * Merges the config maps from every ConfigProvider that ServiceLocator returns into one map, which
 * is filled when the object is first accessed, and then serves typed lookups by key.
 */
package app.config

import app.crypto.StringCipher
import app.init.LogUtils
import app.video.ServiceLocator

/**
 * 配置中心
 * 多源合并加载
 */
object ConfigRegistry {

    private val configMap = HashMap<String, Any>()

    init {
        load()
    }

    fun load() {
        val providers = ServiceLocator.getServices(ConfigProvider::class.java)

        for (provider in providers) {
            // putAll lets providers later in the list overwrite keys from earlier ones; calling
            // load again merges into the existing map without clearing it.
            configMap.putAll(provider.getConfig())
        }

        LogUtils.d(StringCipher.decode(byteArrayOf(), 213) + configMap)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? {
        // Returns null for a missing key; the cast to T is unchecked.
        return configMap[key] as? T
    }
}
