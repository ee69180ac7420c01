package app.ads.sdk.ui.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import app.crypto.codec.AppContextHolder
import app.crypto.codec.JsonUtils
import app.crypto.codec.StringStore
import app.ads.sdk.ui.log.log
import app.security.strings.cipher.impl.TextDecoder
import com.guard.strings.core.StringDecoder
import java.io.Serializable

class SharedPrefsStore : KeyValueStore {
    companion object {
        @JvmField
        val defaultKey  = StringDecoder.decode(byteArrayOf(), 244)
        private val prefsFileName  = StringDecoder.decode(byteArrayOf(), 63)
    }
    private val preferences: SharedPreferences by lazy {
        AppContextHolder.application.getSharedPreferences(StringDecoder.decode(byteArrayOf(), 55), Context.MODE_PRIVATE)
    }

    private val editor: SharedPreferences.Editor by lazy {
        preferences.edit()
    }

    override fun putString(key: String, value: String) { editor.putString(key, value).apply() }
    override fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)
    override fun getFloat(key: String, defValue: Float): Float = preferences.getFloat(key, defValue)
    override fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)
    override fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)
    override fun getString(key: String,defaultValue: String):String  = preferences.getString(key, defaultValue) ?: defaultValue
    override fun <T : Serializable> getSerializable(key: String, c: Class<T>): T? {
        val serializableString = getString(key, "")
        return JsonUtils.fromJson5(serializableString, c)
    }
    override fun putInt(key: String, value: Int) { editor.putInt(key, value).apply() }
    override fun <T : Parcelable> getParcelable(key: String, c: Class<T>): T? {
        val value = getString(key, "")
        return JsonUtils.fromJson5(value, c)
    }
    override fun clear() { editor.clear().apply() }
    override fun putLong(key: String, value: Long) { editor.putLong(key, value).apply() }
    override fun remove(key: String) { editor.remove(key).apply() }
    override fun putParcelable(key: String, value: Parcelable) {
        val valueStr = JsonUtils.toJson3(value)
        if (valueStr != null) {
            putString(key, valueStr)
        } else {
            StringStore.log(
                TextDecoder.decode(byteArrayOf(), 38),
                StringDecoder.decode(byteArrayOf(), 91) + value + TextDecoder.decode(byteArrayOf(), 243))
        }
    }

    override fun putDouble(key: String, value: Double) {
        putString(key, value.toString())
    }
    override fun putBytes(key: String, bytes: ByteArray) {
        putString(key, String(bytes, Charsets.UTF_8))
    }
    override fun getBytes(key: String): ByteArray? {
        val value = getString(key, "")
        return if (value.isNotEmpty())  value.toByteArray() else null
    }

    override fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }
    override fun getDouble(key: String, defValue: Double): Double {
        val value = getString(key, "")
        return if (value.isNotEmpty())  value.toDoubleOrNull() ?: defValue else defValue
    }
    override fun putSerializable(key: String, value: Serializable) {
        val valueStr = JsonUtils.toJson3(value)
        if (valueStr != null) {
            putString(key, valueStr)
        } else {
            StringStore.log(
                StringDecoder.decode(byteArrayOf(), 40),
                TextDecoder.decode(byteArrayOf(), 211) + value + TextDecoder.decode(byteArrayOf(), 157))
        }
    }
    override fun putFloat(key: String, value: Float) {
        editor.putFloat(key, value).apply()
    }
}
