package app.util4

import android.os.Parcelable
import app.core.startup.AppContextHolder
import com.tencent.mmkv.MMKV

object FeeInfo {
    private var mmkv: MMKV?

    init {
        mmkv = try {
            MMKV.o0OOooo()
        } catch (e: IllegalStateException) {
            // MMKV 尚未初始化时先初始化，再获取默认实例
            MMKV.o0O0oo0o(AppContextHolder.getContext())
            MMKV.o0OOooo()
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
        when (value) {
            is String -> mmkv?.o0o0000O(key, value)
            is Float -> mmkv?.oOooooo0(key, value)
            is Boolean -> mmkv?.ooooooo0(key, value)
            is Int -> mmkv?.o00O0(key, value)
            is Long -> mmkv?.o0oooOO(key, value)
            is Double -> mmkv?.o0oo000O(key, value)
            is ByteArray -> mmkv?.o00oooo(key, value)
            is Void -> {}
        }
    }

    /**
     * 从 MMKV 中获取通用类型的数据
     *
     */
    fun <T> getValue(key: String, defaultValue: T): T {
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
        mmkv?.oOOoOOo0(key)
    }

    fun getString(key: String, defaultValue: String = ""): String =
        mmkv?.ooOO0Oo(key, defaultValue) ?: defaultValue

    fun getInt(key: String, defaultValue: Int = 0): Int =
        mmkv?.ooOO00o(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        mmkv?.ooO0OOO0(key, defaultValue) ?: defaultValue

    fun getFloat(key: String, defaultValue: Float = 0f): Float =
        mmkv?.oO00O000(key, defaultValue) ?: defaultValue

    fun getLong(key: String, defaultValue: Long = 0L): Long =
        mmkv?.ooO0o0o0(key, defaultValue) ?: defaultValue

    fun getDouble(key: String, defaultValue: Double = 0.0): Double =
        mmkv?.oOo00O0o(key, defaultValue) ?: defaultValue

    fun getBytes(key: String): ByteArray =
        mmkv?.o0OOO0(key) ?: byteArrayOf()

    fun getStringSet(key: String): Set<String>? =
        mmkv?.o0ooo0O0(key, setOf())

    fun putStringSet(key: String, value: Set<String>?) {
        if (value == null) return
        mmkv?.o000ooo0(key, value)
    }

    fun <T : Parcelable> putParcelable(key: String, value: T?) {
        if (value == null) return
        mmkv?.ooo00O0(key, value)
    }

    fun <T : Parcelable> getParcelable(key: String, cls: Class<T>): T? =
        mmkv?.oOoOo000(key, cls)
}
