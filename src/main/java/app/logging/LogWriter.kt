/*
 * Wraps one named logger from LogFacade with four methods. Each method joins its two arguments
 * with a single space and forwards the result to a different logger method.
 */
package app.logging

import app.text.crypto.StringDecoder
import app.util5.LogFacade

object LogWriter {
    val logger = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 152))

    fun logInfo(
        str1: String,
        str2: String,
    ) {
        logger.traceMessage("$str1 $str2")
    }

    fun logDebug(
        str1: String,
        str2: String,

    ) {
        logger.debugMessage(  "$str1 $str2")
    }

    fun logError(
        str1: String,
        str2: String,
    ) {
        logger.info( "$str1 $str2")
    }

    fun logWarning(
        str1: String,
        str2: String,
    ) {
        logger.debugTag(   "$str1 $str2")
    }
}
