/*
 * Pairs a rank with a delay, both read by Gson as strings. toString joins decoded labels with the
 * two values and closes with a parenthesis.
 */
package app.config.model

import app.core.strings.codec.runtime.StringCipher
import com.google.gson.annotations.SerializedName
import com.strings.codec.util.StringDecoder

data class RankDelay(
    @SerializedName("rank")
    val rank: String,
    @SerializedName("delay")
    val delay: String
) {
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 119) + rank +
                StringCipher.decode(byteArrayOf(), 188) + delay + ")"
    }
}
