/*
 * Writes a log entry for each ChannelListener callback it implements. Each override decodes two
 * strings, using StringDecoder or ByteStringDecoder with a byte array and a numeric key, and
 * passes the pair to LogFacade.noticeMessage. No state is kept between calls, and no callback
 * relies on another having run first. The class is open, so a subclass can override single
 * callbacks and keep this logging for the rest.
 */
package app.lifecycle.events

import app.filter.RequestConfig
import app.util5.LogFacade
import app.strings.ByteStringDecoder
import com.protection.runtime.strings.StringDecoder

/**
 * Channel listener that writes a log message for each event it receives.
 */
open class LifecycleLogger : ChannelListener {

    companion object {
        /**
         * Decoded once, when the companion object is initialized, unlike the strings in the
         * callbacks, which are decoded again on every call.
         */
        private val logTag = StringDecoder.decode(byteArrayOf(), 152)
    }

    override fun onAttach(config: RequestConfig) {
        // Each argument pairs a key with one particular decoder class, and the pairing changes
        // from callback to callback, so a key must stay with its decoder when it is edited.
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 201),
            StringDecoder.decode(byteArrayOf(), 153)
        )
    }

    override fun onDetach(config: RequestConfig) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 120),
            ByteStringDecoder.decode(byteArrayOf(), 238)
        )
    }

    override fun onResume(config: RequestConfig) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 208),
            StringDecoder.decode(byteArrayOf(), 10)
        )
    }

    override fun onPause(config: RequestConfig) {
        // The second argument repeats onAttach's decoder and key, 153.
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 250),
            StringDecoder.decode(byteArrayOf(), 153)
        )
    }

    override fun onStop(config: RequestConfig) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 71),
            ByteStringDecoder.decode(byteArrayOf(), 137)
        )
    }

    override fun onDestroy(config: RequestConfig) {
        LogFacade.noticeMessage(
            ByteStringDecoder.decode(byteArrayOf(), 207),
            ByteStringDecoder.decode(byteArrayOf(), 133)
        )
    }

    override fun onSaveState(config: RequestConfig) {
        LogFacade.noticeMessage(
            ByteStringDecoder.decode(byteArrayOf(), 166),
            ByteStringDecoder.decode(byteArrayOf(), 145)
        )
    }

    override fun onCreateView(config: RequestConfig) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 223),
            StringDecoder.decode(byteArrayOf(), 181)
        )
    }

    override fun onViewCreated(config: RequestConfig) {
        LogFacade.noticeMessage(
            ByteStringDecoder.decode(byteArrayOf(), 111),
            ByteStringDecoder.decode(byteArrayOf(), 199)
        )
    }

    override fun onStart(config: RequestConfig) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 232),
            ByteStringDecoder.decode(byteArrayOf(), 255)
        )
    }

    override fun onRestart(config: RequestConfig) {
        LogFacade.noticeMessage(
            ByteStringDecoder.decode(byteArrayOf(), 204),
            StringDecoder.decode(byteArrayOf(), 107)
        )
    }

    override fun onLoad(config: RequestConfig) {
        // The second argument repeats onSaveState's decoder and key, 145.
        LogFacade.noticeMessage(
            ByteStringDecoder.decode(byteArrayOf(), 149),
            ByteStringDecoder.decode(byteArrayOf(), 145)
        )
    }

    override fun onError(config: RequestConfig) {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 226),
            ByteStringDecoder.decode(byteArrayOf(), 243)
        )
    }

    override fun onClose(config: RequestConfig) {
        // Nothing in this class catches exceptions, so a failure in a decoder or in LogFacade
        // reaches the caller of any of these callbacks.
        LogFacade.noticeMessage(
            ByteStringDecoder.decode(byteArrayOf(), 139),
            ByteStringDecoder.decode(byteArrayOf(), 81)
        )
    }
}
