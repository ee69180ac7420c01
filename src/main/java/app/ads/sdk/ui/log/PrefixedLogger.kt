/*
 * Prepends a process-aware prefix to each log tag and hands the entry to a printer obtained
 * through getOrCreate, which create() supplies as an AndroidLogSink. setPrefix rebuilds the
 * prefix, and any later log call picks up the new value. One shared instance is reached through
 * getInstance.
 */
package app.ads.sdk.ui.log

import app.lazy.Lazy2
import app.crypto.codec.ProcessNameUtils
import app.text.crypto.codec.strings.TextDecoder
import com.decoder.strings.codec.StringDecoder

class PrefixedLogger : Lazy2<LogPrinter>(), LogPrinter {
    private var currentPrefix: String
    private var enabled = false

    init {
        this.currentPrefix = StringDecoder.decode(byteArrayOf(), 69)
    }

    override fun log(priority: Int, tag: String, message: String, tr: Throwable?) {
        // If getOrCreate yields null, the entry is dropped silently and nothing is thrown.
        val sink: LogPrinter = getOrCreate() ?: return
        sink.log(priority, prefixed(tag), message, tr)
    }

    private fun prefixed(tag: String): String {
        // The forwarded tag is built as current prefix, then a decoded string, then the caller's
        // tag.
        return this.currentPrefix + StringDecoder.decode(byteArrayOf(), 246) + tag
    }

    // Uses the base as prefix and appends the sub-process name when there is one.
    fun setPrefix(base: String) {
        val processName: String = ProcessNameUtils.getProcessName()
        val subProcess: String? = ProcessNameUtils.getSubProcessName(processName)
        // A null sub-process name and an empty one are treated alike. Otherwise a decoded string
        // is placed between the base and the sub-process name.
        this.currentPrefix =
            if (subProcess == null || subProcess.length == 0) base else base + StringDecoder.decode(
                byteArrayOf(),
                56
            ) + subProcess
    }

    /**
     * Each call builds a fresh anonymous BaseLogger whose getTag returns baseTag unchanged.
     */
    fun scope(baseTag: String): BaseLogger {
        return object : BaseLogger() {
            override fun getTag() = baseTag
        }
    }

    fun isEnabled(): Boolean {
        return this.enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    val prefix: String
        get() = this.currentPrefix


    override fun create(): LogPrinter {
        return AndroidLogSink()
    }

    companion object {
        @JvmField
        val LOG_TAG: String
        private val lazyInstance: Lazy<PrefixedLogger>

        init {
            LOG_TAG = TextDecoder.decode(byteArrayOf(), 74)
            // The instance is created on the first getInstance call. Kotlin's default lazy is
            // synchronized, so concurrent first calls still share one object.
            lazyInstance = lazy<PrefixedLogger>() { PrefixedLogger() }
        }

        @JvmStatic
        fun getInstance(): PrefixedLogger {
            return lazyInstance.value
        }
    }
}
