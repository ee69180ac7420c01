/*
 * Reads typed settings from the string map that SettingsStore exposes, and falls back to a default
 * when the map, the key or a parsable value is missing. Each named reader gets its key from a
 * decoding call and passes it to one of the low-level parsers, all of which start from getString.
 * Booleans are stored as integers, and list settings as JSON string arrays that Gson parses
 * through the nested type token. The object holds no state of its own, so the readers can be
 * called in any order.
 */
package app.config.model

import app.crypto.codec.JsonUtils
import app.settings.keys.KeyProvider
import app.text.crypto.StringDecoder
import com.google.gson.reflect.TypeToken
import com.text.codec.util.TextDecoder

object ConfigReader {

    /**
     * Subclassing the token keeps the List<String> element type available at runtime, which Gson
     * needs to build a typed list instead of raw objects.
     */
    class StringListType : TypeToken<List<String>>()

    // 处理 String
    fun getString(key: String): String = SettingsStore.getConfigMap()?.get(key) ?: ""

    // --- Boolean Readers ---
    fun isOptionEnabled(): Boolean = getBoolean(StringDecoder.decode(byteArrayOf(), 109), false)

    fun isEnabled(): Boolean = getBoolean(StringDecoder.decode(byteArrayOf(), 146), true)
    fun isFlagEnabled(): Boolean = getBoolean(KeyProvider.getFlagKey(), true)

    // --- Int / Long Readers ---
    fun getIntSetting(default: Int = 0): Int = getIntValue(StringDecoder.decode(byteArrayOf(), 150), default)
    fun getLongLimit(default: Long = 0): Long = getLongValue(StringDecoder.decode(byteArrayOf(), 252), default)
    fun getLongDelay(default: Long = 0): Long = getLongValue(StringDecoder.decode(byteArrayOf(), 241), default)

    // --- Float Readers ---
    fun getFloatSetting(default: Float = 1.0f): Float = getFloatValue(StringDecoder.decode(byteArrayOf(), 147), default)
    fun getFloatDefault(default: Float = 0.0f): Float = getFloatValue(StringDecoder.decode(byteArrayOf(), 48), default)

    // --- Long Readers (继续) ---
    fun getTimeoutMillis(): Long = getLongValue(StringDecoder.decode(byteArrayOf(), 182), 15000L)
    fun getLongBudget(default: Long = 0): Long = getLongValue(TextDecoder.decode(byteArrayOf(), 129), default)
    fun getLongInterval(default: Long = 0): Long = getLongValue(StringDecoder.decode(byteArrayOf(), 186), default)
    fun getLongSetting(default: Long = 0): Long = getLongValue(TextDecoder.decode(byteArrayOf(), 26), default)

    // --- String Parsers ---
    fun getStringList(): List<String>? = parseStringList(TextDecoder.decode(byteArrayOf(), 191))
    fun getIdleTimeoutSeconds(): Int = getIntValue(TextDecoder.decode(byteArrayOf(), 207), 60)

    // 底层解析
    fun getIntValue(key: String, default: Int = 0): Int = getString(key).toIntOrNull() ?: default
    fun getLongValue(key: String, default: Long = 0): Long = getString(key).toLongOrNull() ?: default
    fun getFloatValue(key: String, default: Float = 0f): Float = getString(key).toFloatOrNull() ?: default
    fun getDouble(key: String, default: Double = 0.0): Double = getString(key).toDoubleOrNull() ?: default
    /**
     * Any nonzero integer counts as true: "2" gives true and "0" gives false, while "true" or
     * "abc" fail toIntOrNull and give the default.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = getIntValue(key, if (default) 1 else 0) != 0

    // Reads the value as a JSON string array; null when the value is empty.
    fun parseStringList(key: String): List<String>? {
        val jsonStr = getString(key)
        if (jsonStr.isEmpty()) return null

        val type = StringListType().type
        return JsonUtils.fromJson4(jsonStr, type)
    }

    // Entries that are not numbers become 0.
    fun parseIntList(key: String): List<Int>? = parseStringList(key)?.map { it.toIntOrNull() ?: 0 }

    fun getFallbackStringList(): List<String>? = parseStringList(TextDecoder.decode(byteArrayOf(), 123))
}
