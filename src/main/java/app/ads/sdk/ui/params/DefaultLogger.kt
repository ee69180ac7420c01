/*
 * Implements FeeInfo by logging each call instead of acting on it. Every method makes exactly one
 * ParamsLogger.log call. The first argument is a decoded string, and the second is a decoded label
 * with the call's argument appended.
 */
package app.ads.sdk.ui.params

import app.ads.sdk.ui.log.log
import app.ads.sdk.ui.params.logging.ParamsLogger
import app.text.crypto.codec.strings.TextDecoder
import com.decoder.strings.codec.StringDecoder

public class DefaultLogger : FeeInfo {
    /**
     * The Int is appended as its decimal text. For example, value 5 ends the message with "5".
     */
    override fun setPriority(value: Int) {
        // Log setting of priority
        ParamsLogger.log(
            StringDecoder.decode(byteArrayOf(), 3),
            TextDecoder.decode(byteArrayOf(), 93) + value
        )
    }

    override fun setDuration(duration: Int) {
        // Log setting of duration
        ParamsLogger.log(
            TextDecoder.decode(byteArrayOf(), 250),
            TextDecoder.decode(byteArrayOf(), 135) + duration
        )
    }

    override fun setCategory(category: Int) {
        // Log setting of category
        ParamsLogger.log(
            TextDecoder.decode(byteArrayOf(), 100),
            TextDecoder.decode(byteArrayOf(), 224) + category
        )
    }

    /**
     * The message is the decoded label, then eventName, then a decoded string, then the map's
     * toString form, which lists every entry.
     */
    override fun sendEvent(eventName: String, value: Map<String, String>) {
        // Log sending of event
        ParamsLogger.log(
            StringDecoder.decode(byteArrayOf(), 183),
            TextDecoder.decode(byteArrayOf(), 199) + eventName + StringDecoder.decode(
                byteArrayOf(),
                116
            ) + value
        )
    }

    override fun send(data: String) {
        // Log sending of data
        ParamsLogger.log(
            StringDecoder.decode(byteArrayOf(), 217),
            TextDecoder.decode(byteArrayOf(), 31) + data
        )
    }

    companion object {
        /**
         * Decoded once, when the companion object is initialized.
         */
        @JvmField
        val MESSAGE_PREFIX: String = TextDecoder.decode(byteArrayOf(), 82)
    }
}
