/*
 * Adapts MMKV to the KeyValueStore interface, so every preference read and write goes to one MMKV
 * instance. Primitive, byte and parcelable values use MMKV's own encoding. Serializable values are
 * turned into JSON strings by JsonUtils and read back through getString. MMKV must be initialized
 * before the first call touches the instance.
 */
package app.storage.mmkv

import android.os.Parcelable
import app.ads.sdk.ui.prefs.KeyValueStore
import app.crypto.codec.JsonUtils
import com.strings.codec.util.StringDecoder
import com.tencent.mmkv.MMKV
import java.io.Serializable

class MmkvStore() : KeyValueStore {
    /**
     * The instance opens on first use rather than at construction, so creating this store does not
     * touch MMKV; the store ID comes from StringDecoder.decode.
     */
    private val mmkvLazy =
        lazy {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), 0x50))
        }
    private val mmkv: MMKV by mmkvLazy

    override fun putString(
        key: String,
        value: String,
    ) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(
        key: String,
        defValue: Boolean,
    ): Boolean = mmkv.decodeBool(key, defValue)

    override fun getFloat(
        key: String,
        defValue: Float,
    ): Float = mmkv.decodeFloat(key, defValue)

    override fun getInt(
        key: String,
        defValue: Int,
    ): Int = mmkv.decodeInt(key, defValue)

    override fun getLong(
        key: String,
        defValue: Long,
    ): Long = mmkv.decodeLong(key, defValue)

    /**
     * decodeString can return null, so the elvis keeps the non-null return type by falling back to
     * defValue.
     */
    override fun getString(
        key: String,
        defValue: String,
    ): String = mmkv.decodeString(key, defValue) ?: defValue

    override fun <T : Serializable> getSerializable(
        key: String,
        clazz: Class<T>,
    ): T? {
        // A missing key yields an empty string, which is passed to JsonUtils.fromJson unchanged.
        val json = getString(key, "")
        return JsonUtils.fromJson(json, clazz)
    }

    override fun putInt(
        key: String,
        value: Int,
    ) {
        mmkv.encode(key, value)
    }

    override fun putSerializable(
        key: String,
        value: Serializable,
    ) {
        val json = JsonUtils.toJson(value)
        // When serialization gives null or an empty string, nothing is written and any earlier
        // value under the key stays.
        if (!json.isNullOrEmpty()) {
            putString(key, json)
        }
    }

    /**
     * clearAll removes every key in this MMKV instance, not only keys written through this class.
     */
    override fun clear() = mmkv.clearAll()

    override fun putLong(
        key: String,
        value: Long,
    ) {
        mmkv.encode(key, value)
    }

    override fun putParcelable(
        key: String,
        value: Parcelable,
    ) {
        mmkv.encode(key, value)
    }

    override fun putDouble(
        key: String,
        value: Double,
    ) {
        mmkv.encode(key, value)
    }

    override fun putBytes(
        key: String,
        value: ByteArray,
    ) {
        mmkv.encode(key, value)
    }

    override fun getBytes(key: String): ByteArray? = mmkv.decodeBytes(key)

    override fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        mmkv.encode(key, value)
    }

    override fun getDouble(
        key: String,
        defValue: Double,
    ): Double = mmkv.decodeDouble(key, defValue)

    override fun putFloat(
        key: String,
        value: Float,
    ) {
        mmkv.encode(key, value)
    }

    /**
     * Returns null when the key holds no value.
     */
    override fun <T : Parcelable> getParcelable(
        key: String,
        clazz: Class<T>,
    ): T? = mmkv.decodeParcelable(key, clazz)

    override fun remove(key: String) {
        mmkv.remove(key)
    }
}
