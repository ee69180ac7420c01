package common.json.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/** Parses this JSON array text into a list of [type]; null when it is not such an array. */
fun <T> String.parseList(type: Class<T>): List<T>? = try {
    Gson().fromJson<List<T>>(this, TypeToken.getParameterized(List::class.java, type).type)
} catch (e: JsonParseException) {
    null
}
