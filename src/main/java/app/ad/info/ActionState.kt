/*
 * Routes ad-instance callbacks into a main-thread state machine, one named instance per use. Each
 * callback logs the current state under this instance's tag and then calls transitionTo with a
 * matching AdEvent. Failure and error callbacks transition only while isDestroyed() is false; the
 * rest transition unconditionally. setLabel and setMessage let callers drive TIMEOUT and destroy
 * transitions directly, with an extra string argument.
 */
package app.ad.info

import ad.adapter.AdData
import ad.adapter.AdManager3
import ad.adapter.ReportPayload
import ads.media.cache.AdEvent
import app.ads.sdk.log.level.LoggerType
import app.ads.sdk.ui.log.log
import app.common.text.secure.codec.TextDecoder
import com.strings.decoder.core.StringDecoder

/******** 动作状态 ********/
open class ActionState(private val name: String): MainThreadStateMachine(), AdManager3.AdInstanceListener {
    /**
     * Built once at construction from a decoded prefix, the name and a closing bracket, so every
     * log line from this instance carries its name.
     */
    private val logTag2 = StringDecoder.decode(byteArrayOf(), 90) + name + "]"

    override fun onClose(ad: AdData) {
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 237) + getCurrentState() + TextDecoder.decode(byteArrayOf(), 224))
        transitionTo(AdEvent.CLOSE)
    }

    /**
     * onFail and onError both map to AdEvent.error and are skipped once isDestroyed() returns
     * true.
     */
    override fun onFail(ad: AdData, payload: ReportPayload?) {
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 111) + getCurrentState() + StringDecoder.decode(byteArrayOf(), 103) + payload?.toJson())
        if (!isDestroyed()) transitionTo(AdEvent.error)
    }

    override fun onShow(ad: AdData) {
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 234) + getCurrentState() + StringDecoder.decode(byteArrayOf(), 241))
        transitionTo(AdEvent.SHOW)
    }

    override fun onDestroy2(ad: AdData) {
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 5) + getCurrentState() + StringDecoder.decode(byteArrayOf(), 250))
        transitionTo(AdEvent.destroy)
    }

    override fun onPause(ad: AdData) {
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 21) + getCurrentState() + TextDecoder.decode(byteArrayOf(), 24))
        transitionTo(AdEvent.paused)
    }

    override fun onTimeout() {
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 255) + getCurrentState() + StringDecoder.decode(byteArrayOf(), 117))
        // Uses the two-argument form of transitionTo, the same form setLabel uses for TIMEOUT.
        transitionTo(AdEvent.TIMEOUT, TextDecoder.decode(byteArrayOf(), 123))
    }

    override fun onError(payload: ReportPayload?) {
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 26) + getCurrentState() + StringDecoder.decode(byteArrayOf(), 243) + payload?.toJson())
        if (!isDestroyed()) transitionTo(AdEvent.error)
    }

    /**
     * Drives the same TIMEOUT transition as onTimeout, but with a caller-supplied label.
     */
    fun setLabel(label: String = StringDecoder.decode(byteArrayOf(), 246)) { // 设置标记
        LoggerType.VERBOSE.log(logTag2, TextDecoder.decode(byteArrayOf(), 197) + getCurrentState() + StringDecoder.decode(byteArrayOf(), 128))
        transitionTo(AdEvent.TIMEOUT, label)
    }

    /**
     * Drives AdEvent.destroy with a message argument, whereas onDestroy2 passes none.
     */
    fun setMessage(message: String = TextDecoder.decode(byteArrayOf(), 64)) { // 设置提示信息
        LoggerType.VERBOSE.log(logTag2, StringDecoder.decode(byteArrayOf(), 56) + getCurrentState() + TextDecoder.decode(byteArrayOf(), 194))
        transitionTo(AdEvent.destroy, message)
    }
}
