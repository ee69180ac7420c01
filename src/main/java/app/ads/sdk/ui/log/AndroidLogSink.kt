/*
 * Writes each message to Android's log at the given level and tag, adding decoded text and the
 * stack trace when a throwable is given; writes nothing while PrefixedLogger is disabled.
 */
package app.ads.sdk.ui.log

import android.util.Log
import com.text.codec.util.StringCodec

class AndroidLogSink : LogPrinter {
    override fun log(level: Int, tag: String, message: String, t: Throwable?) {
        if (!PrefixedLogger.getInstance().isEnabled()) return
        val finalMessage = if (t != null) {
            message + StringCodec.decode(
                byteArrayOf(),
                100
            ) + Log.getStackTraceString(t)
        } else {
            message
        }
        Log.println(level, tag, finalMessage)
    }
}
