package app.logging.output.appender

import app.ads.sdk.ui.params.FeeInfo
import app.logging.LogWriter
import app.text.crypto.StringDecoder

/** The statistics sink that the startup puts behind LoggerFacade: it appends each event to the app's log. */
class LogAppender : FeeInfo {
    private val tag: String = StringDecoder.decode(byteArrayOf(), 153)

    override fun setCategory(value: Int) = LogWriter.logDebug(tag, "category=$value")

    override fun setPriority(value: Int) = LogWriter.logDebug(tag, "priority=$value")

    override fun setDuration(value: Int) = LogWriter.logDebug(tag, "duration=$value")

    override fun sendEvent(event: String, params: Map<String, String>) = LogWriter.logInfo(tag, "$event $params")

    override fun send(event: String) = LogWriter.logInfo(tag, event)
}
