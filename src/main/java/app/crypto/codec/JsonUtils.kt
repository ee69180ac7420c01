/*
 * Wraps Gson so that any exception is printed and turned into a null result rather than thrown.
 * Every call creates a new Gson instance.
 */
package app.crypto.codec

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {

    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        try {
            val gson = Gson()
            return gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun toJson(t: Any): String? {
        try {
            val gson = Gson()
            return gson.toJson(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A Type can carry generic arguments, such as those of a list, which a Class cannot.
     */
    fun <T> fromJson(json: String, token: Type): T? {
        try {
            val gson = Gson()
            return gson.fromJson<T>(json, token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null for a null value without calling Gson and passes any other value to toJson.
     */
    fun <T> toJson3(t: T): String? = if (t == null) null else toJson(t)

    fun <T> fromJson4(json: String, token: Type): T? = fromJson<T>(json, token)

    fun <T> fromJson5(json: String, clazz: Class<T>): T? = fromJson(json, clazz)
}
