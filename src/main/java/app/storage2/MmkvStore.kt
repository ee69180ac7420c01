/*
 * Stores AlmanacEntry objects as Gson JSON in the default MMKV instance, opened lazily on first
 * use, under a decoded prefix plus the caller's key.
 */
package app.storage2

import app.almanac.model.AlmanacEntry
import app.strings.StringCipher
import com.google.gson.Gson
import com.stringguard.core.runtime.StringDecoder
import com.tencent.mmkv.MMKV

/**
 * MMKV 封装：保存/读取 AlmanacEntry
 */
object MmkvStore {

    private val mmkvLazy = lazy { MMKV.defaultMMKV() } // default mmap id

    init {
        StringCipher.decode(byteArrayOf(), 221)
    }

    val mmkv: MMKV
        get() = mmkvLazy.value

    /**
     * 保存 AlmanacEntry（以 JSON 形式写入）
     */
    fun saveEntry(key: String, entry: AlmanacEntry) {
        val json = Gson().toJson(entry)
        mmkv.encode(StringDecoder.decode(byteArrayOf(), 15) + key, json)
    }

    fun loadEntry(key: String): AlmanacEntry? {
        val j = mmkv.decodeString(StringDecoder.decode(byteArrayOf(), 245) + key, "")
        // A missing key returns the empty default, so an absent value and an empty value both
        // yield null.
        if (j.isNullOrEmpty()) return null
        return try {
            Gson().fromJson(j, AlmanacEntry::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
