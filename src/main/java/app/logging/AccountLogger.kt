/*
 * Writes account-sync log lines under one tag, each as its two parts joined by a comma; all three
 * methods go through the same debug-level call.
 */
package app.logging

import app.util2.AppLog2

/** Log of the account/config sync. */
object AccountLogger {
    private const val TAG = "AccountSync"

    fun debug(what: String, text: String) {
        AppLog2.logDebugMessage(TAG, "$what,$text")
    }

    fun info(what: String, text: String) {
        AppLog2.logDebugMessage(TAG, "$what,$text")
    }

    fun logValue(what: String, value: Any?) {
        AppLog2.logDebugMessage(TAG, "$what,$value")
    }
}
