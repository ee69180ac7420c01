/*
 * Fetches the current account's parameter map through AccountRepository and reads strings,
 * integers, booleans and comma-separated integer lists from it. Each reader calls getConfigMap
 * again, so values follow whatever config the repository holds at the moment of the call.
 */
package app.config.model

import app.account.sync.AccountRepository
import app.cache.util.SdkManager
import kotlin.jvm.JvmStatic

object SettingsStore {

    @JvmStatic
    var configSource: String = SdkManager.DEFAULT_KEY

    @JvmStatic
    fun warmUp() {
        // Empty; calling it only loads this object.
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getIntValue(key, if (defaultValue) 1 else 0) != 0
    }

    fun getString(key: String): String {
        return getConfigMap()?.get(key) ?: ""
    }

    fun getCurrentConfig(): ConfigBundle? = AccountRepository.getInstance().getUserValue()?.data

    fun getIntValue(key: String, defaultValue: Int): Int {
        // A null at any step of the repository chain, or an absent key, returns the default.
        val value = getConfigMap()?.get(key) ?: return defaultValue
        if (value.isEmpty()) return defaultValue
        return try {
            value.toInt()
        } catch (ignored: Exception) {
            defaultValue
        }
    }

    @Synchronized
    fun getConfigMap(): Map<String, String>? {
        return getCurrentConfig()?.params
    }

    fun parseIntArray(value: String): IntArray {
        val parts = splitCsv(value)
        if (parts.isEmpty()) {
            return IntArray(0)
        }
        val out = IntArray(parts.size)
        for (i in parts.indices) {
            // Trimming in splitCsv matters here because toIntOrNull rejects " 3", so a stored "1,
            // x ,3" yields [1, 0, 3].
            out[i] = parts[i].toIntOrNull() ?: 0
        }
        return out
    }

    fun splitCsv(value: String): Array<String> {
        // The argument is looked up as a key and is not split itself; a stored "1, x ,3" becomes
        // "1", "x", "3" after trimming.
        val raw = getString(value)
        if (raw.isEmpty()) {
            return arrayOf()
        }
        val tokens = raw.split(',')
        if (tokens.isEmpty()) {
            return arrayOf()
        }
        val cleaned = mutableListOf<String>()
        for (token in tokens) {
            cleaned.add(token.trim())
        }
        return cleaned.toTypedArray()
    }
}
