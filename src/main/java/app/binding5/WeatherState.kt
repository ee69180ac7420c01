/*
 * Defines four fixed view states, each with an integer code and message, and maps stored codes
 * back to them.
 */
package app.binding5

import app.text.crypto.StringDecoder
import com.text.cipher.util.EncodedStrings

sealed class WeatherState(val code: Int, val message: String) {
    object Loading : WeatherState(1, EncodedStrings.decode(byteArrayOf(), 253))
    object Error : WeatherState(2, EncodedStrings.decode(byteArrayOf(), 229))
    object Success : WeatherState(3, StringDecoder.decode(byteArrayOf(), 122))
    object Idle : WeatherState(0, "")

    companion object {
        /**
         * Unknown codes, such as 5 or -1, fall back to Idle.
         */
        fun fromCode(code: Int): WeatherState {
            return when (code) {
                Loading.code -> Loading
                Error.code -> Error
                Success.code -> Success
                else -> Idle
            }
        }
    }
}
