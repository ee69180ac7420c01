/*
 * Builds one-entry string maps that describe an error from a numeric code, a message text or a
 * thrown exception. Keys and values are decoded from byte arrays on every call, so each call
 * returns a new ArrayMap holding a single pair. fromThrowable chooses the pair by the exception's
 * type, and only ApiException and ConfigException carry their own code into the result.
 */
package app.config.model

import android.net.ParseException
import androidx.collection.arrayMapOf
import api.ApiException
import app.core.strings.codec.runtime.StringCipher
import com.google.gson.JsonParseException
import com.strings.codec.util.StringDecoder
import java.net.ConnectException
import java.net.UnknownHostException
import org.json.JSONException

object ErrorInfoMapper {
    @JvmField
    val ERROR_EVENT: String = StringCipher.decode(byteArrayOf(), 196)
    @JvmField
    val ERROR_SOURCE: String = StringCipher.decode(byteArrayOf(), 51)
    @JvmField
    val ERROR_SCENE: String = StringCipher.decode(byteArrayOf(), 20)
    @JvmField
    val ERROR_STAGE: String = StringDecoder.decode(byteArrayOf(), 171)
    private val ERROR_CATEGORY: String = StringDecoder.decode(byteArrayOf(), 4)
    private val ERROR_DETAIL: String = StringDecoder.decode(byteArrayOf(), 203)
    private val ERROR_EXTRA: String = StringCipher.decode(byteArrayOf(), 212)

    /**
     * The code is turned into text with toString, so 404 becomes "404" under one fixed key.
     */
    @JvmStatic
    fun fromCode(code: Int): Map<String, String> {
        return arrayMapOf(StringCipher.decode(byteArrayOf(), 191) to code.toString())
    }

    @JvmStatic
    fun fromMessage(msgTxt: String): Map<String, String> {
        return arrayMapOf(StringDecoder.decode(byteArrayOf(), 132) to msgTxt)
    }

    @JvmStatic
    fun fromThrowable(throwable: Throwable): Map<String, String> {
        // Branches are tested in order and the first type match wins, so a subclass of a listed
        // exception takes that branch, and anything unlisted falls to else. ParseException here is
        // the android.net one.
        return when (throwable) {
            is ApiException -> arrayMapOf(StringDecoder.decode(byteArrayOf(), 13) to throwable.code.toString())
            is JsonParseException -> arrayMapOf(
                StringCipher.decode(byteArrayOf(), 29) to StringCipher.decode(byteArrayOf(), 12)
            )
            is JSONException -> arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 247) to StringDecoder.decode(byteArrayOf(), 120)
            )
            is ParseException -> arrayMapOf(
                StringCipher.decode(byteArrayOf(), 82) to StringCipher.decode(byteArrayOf(), 15)
            )
            is ConnectException -> arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 84) to StringDecoder.decode(byteArrayOf(), 61)
            )
            is UnknownHostException -> arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 24) to StringCipher.decode(byteArrayOf(), 40)
            )
            is ConfigException -> arrayMapOf(
                StringDecoder.decode(byteArrayOf(), 159) to StringCipher.decode(byteArrayOf(), 104) + throwable.code
            )
            else -> arrayMapOf(
                StringCipher.decode(byteArrayOf(), 217) to StringDecoder.decode(byteArrayOf(), 251)
            )
        }
    }
}
