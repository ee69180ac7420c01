/*
 * Holds one shared logger whose tag starts as a decoded string in cacheRoot. setTag replaces the
 * tag for every user of instance.
 */
package app.reader.pages.cache.settings.store

import app.ads.sdk.ui.log.BaseLogger
import app.text.crypto.codec.impl.ConfigHelper

class CacheSettingsStore private constructor() : BaseLogger() {
    private var cacheRoot = ConfigHelper.decode(byteArrayOf(), 59)
    override fun getTag() = cacheRoot
    override fun setTag(tag: String) {
        cacheRoot = tag
    }

    companion object {
        @JvmField
        val instance = CacheSettingsStore()
    }
}
