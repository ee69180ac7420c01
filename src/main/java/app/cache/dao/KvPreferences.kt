/*
 * Exposes one private SharedPreferences file as a singleton with typed getters and setters. The
 * file opens lazily on first use; each setter commits asynchronously with apply and returns its
 * input. Booleans share int storage, and putObject stores non-text values as JSON strings.
 */
package app.cache.dao

import android.content.Context
import android.content.SharedPreferences
import app.events2.AppContext
import app.util.text.crypt.codec.StringCipher
import com.google.gson.Gson

object KvPreferences {
    @JvmField
    val instance: KvPreferences = this

    /**
     * lazy is synchronized by default, so the file is opened once even if several threads reach it
     * first.
     */
    private val prefsLazy = lazy {
        AppContext.getApplication().getSharedPreferences(
            StringCipher.decode(byteArrayOf(), 230),
            Context.MODE_PRIVATE
        )
    }

    private fun prefs(): SharedPreferences = prefsLazy.value

    private fun editor(): SharedPreferences.Editor = prefs().edit()
    private fun gson(): Gson = AppContext.getActivityTracker().getGson()

    fun getInt(key: String, defValue: Int = 0): Int {
        return prefs().getInt(key, defValue)
    }

    // Booleans are stored as ints (1 / 0)
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        // A key written by putBoolean reads back through getInt as 1 or 0; a key holding another
        // type makes getInt throw ClassCastException.
        return prefs().getInt(key, if (defValue) 1 else 0) != 0
    }

    fun getLong(key: String, defValue: Long = 0): Long {
        return prefs().getLong(key, defValue)
    }

    fun getString(key: String): String {
        // Missing keys and stored nulls both come back as an empty string.
        return prefs().getString(key, "") ?: ""
    }

    fun putInt(key: String, value: Int): Int {
        editor().apply {
            putInt(key, value)
            apply()
        }
        return value
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        editor().apply {
            putInt(key, if (value) 1 else 0)
            apply()
        }
        return value
    }

    fun putLong(key: String, value: Long): Long {
        editor().apply {
            putLong(key, value)
            apply()
        }
        return value
    }

    fun putString(key: String, value: String): String {
        editor().apply {
            putString(key, value)
            apply()
        }
        return value
    }

    // Text is stored as is, any other object as JSON
    fun putObject(key: String, value: Any): String {
        val text = when (value) {
            is CharSequence -> value.toString()
            else -> gson().toJson(value)
        }
        return putString(key, text)
    }

    fun delete(key: String): Boolean {
        editor().apply {
            remove(key)
            apply()
        }
        return true
    }

    /**
     * Runs block on a single editor, so several changes go out in one apply.
     */
    private inline fun edit2(block: SharedPreferences.Editor.() -> Unit) {
        editor().apply {
            block(this)
            apply()
        }
    }
}
