/*
 * Converts objects to and from JSON with a new Gson instance on each call; every method prints any
 * exception's stack trace and returns null instead of throwing.
 */
package app.files

import com.google.gson.Gson

import java.lang.reflect.Type

object JsonUtils {

	public fun toJson4(bean: Any): String? {
		try {
			return Gson().toJson(bean)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}

	public fun <T> fromJson6(jsonStr: String, typeOfT: Type): T? {
		try {
			return Gson().fromJson<T>(jsonStr, typeOfT)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}

	public fun <T> fromJson7(jsonStr: String, clazz: Class<T>): T? {
		try {
			return Gson().fromJson(jsonStr, clazz)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return null
	}
}
