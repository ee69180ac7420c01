/*
 * Keeps app settings in one shared MMKV instance, created when the object is first used and
 * initialized with the app context if MMKV was not set up yet. The put and get helpers choose the
 * MMKV call from the runtime type of the value or default. Every call goes through the shared mmkv
 * field, so setMmkv changes where all later reads and writes go. If that field is null, writes do
 * nothing and reads return their default.
 */
package app.util4

import android.os.Parcelable
import app.core.startup.AppContextHolder
import com.tencent.mmkv.MMKV

object FeeInfo {
    private var mmkv: MMKV?

    init {
        // Only IllegalStateException leads to initialize-then-retry; any other failure escapes the
        // object's initialization.
        mmkv = try {
            MMKV.defaultMMKV()
        } catch (e: IllegalStateException) {
            // MMKV 尚未初始化时先初始化，再获取默认实例
            MMKV.initialize(AppContextHolder.getContext())
            MMKV.defaultMMKV()
        }
    }



    // 提供一个设置 MMKV 实例的方法
    fun setMmkv(mmkvInstance: MMKV?) {
        mmkv = mmkvInstance
    }

    fun getMmkv() = mmkv

    fun clearAll() {
        mmkv?.clearAll()
    }
    /**
     * 通用类型存储
     *
     */
    fun putValue(key: String, value: Any?) {
        // Values of types not listed, such as null, Short or a Set, are dropped without being
        // stored.
        when (value) {
            is String -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Void -> {}
        }
    }

    /**
     * 从 MMKV 中获取通用类型的数据
     *
     */
    fun <T> getValue(key: String, defaultValue: T): T {
        // The branch is chosen by the default's runtime type, so a null default is returned
        // without reading; for ByteArray the default is ignored and a missing key gives an empty
        // array.
        return when (defaultValue) {
            is String -> getString(key, defaultValue) as T
            is Float -> getFloat(key, defaultValue) as T
            is Boolean -> getBoolean(key, defaultValue) as T
            is Int -> getInt(key, defaultValue) as T
            is Long -> getLong(key, defaultValue) as T
            is Double -> getDouble(key, defaultValue) as T
            is ByteArray -> getBytes(key) as T
            else -> defaultValue
        }
    }

    /**
     * 删除指定键的数据
     *
     */
    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun getString(key: String, defaultValue: String = ""): String =
        mmkv?.decodeString(key, defaultValue) ?: defaultValue

    fun getInt(key: String, defaultValue: Int = 0): Int =
        mmkv?.decodeInt(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        mmkv?.decodeBool(key, defaultValue) ?: defaultValue

    fun getFloat(key: String, defaultValue: Float = 0f): Float =
        mmkv?.decodeFloat(key, defaultValue) ?: defaultValue

    fun getLong(key: String, defaultValue: Long = 0L): Long =
        mmkv?.decodeLong(key, defaultValue) ?: defaultValue

    fun getDouble(key: String, defaultValue: Double = 0.0): Double =
        mmkv?.decodeDouble(key, defaultValue) ?: defaultValue

    fun getBytes(key: String): ByteArray =
        mmkv?.decodeBytes(key) ?: byteArrayOf()

    fun getStringSet(key: String): Set<String>? =
        mmkv?.decodeStringSet(key, setOf())

    fun putStringSet(key: String, value: Set<String>?) {
        // A null value returns early rather than removing the key, so any earlier value stays
        // stored.
        if (value == null) return
        mmkv?.encode(key, value)
    }

    fun <T : Parcelable> putParcelable(key: String, value: T?) {
        if (value == null) return
        mmkv?.encode(key, value)
    }

    fun <T : Parcelable> getParcelable(key: String, cls: Class<T>): T? =
        mmkv?.decodeParcelable(key, cls)
}
