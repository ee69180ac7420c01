package app.utils.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {
    @JvmField
    var gson: Gson? = null

    // Uses the shared instance when one has been set, else a fresh default Gson.
    fun getGson(): Gson {
        return gson ?: GsonBuilder().create()
    }

    fun toJson(`object`: Any): String? {
        try {
            return getGson().toJson(`object`)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun <T> fromJson(json: String, cls: Class<T>): T? {
        try {
            return getGson().fromJson(json, cls)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
