/*
 * Implements FeeInfo by forwarding each call, with its arguments unchanged, to a delegate from
 * getOrCreate. create() supplies that delegate as a DefaultLogger, so every call ends up as a log
 * entry. One shared instance is exposed through the instance property.
 */
package app.ads.sdk.ui.params

import app.lazy.Lazy2
import com.decoder.strings.codec.StringDecoder

class LoggerFacade : Lazy2<FeeInfo>(), FeeInfo {
    override fun setPriority(priority: Int) {
        val logger = getOrCreate()
        logger.setPriority(priority)
    }

    override fun setDuration(durationMillis: Int) {
        val logger = getOrCreate()
        logger.setDuration(durationMillis)
    }

    override fun setCategory(category: Int) {
        val logger = getOrCreate()
        logger.setCategory(category)
    }

    override fun sendEvent(eventName: String, eventParams: Map<String, String>) {
        val logger = getOrCreate()
        logger.sendEvent(eventName, eventParams)
    }

    override fun send(logString: String) {
        val logger = getOrCreate()
        logger.send(logString)
    }

    override fun create(): FeeInfo {
        // Each call to create builds a new DefaultLogger, which holds no state of its own.
        return DefaultLogger()
    }

    companion object {
        /**
         * Built on the first read of instance. Kotlin's default lazy is synchronized.
         */
        private val lazyInstance: Lazy<LoggerFacade> = lazy { LoggerFacade() }

        @JvmField
        val FACADE_TAG: String = StringDecoder.decode(byteArrayOf(), 76)

        @JvmStatic
        val instance: LoggerFacade
            get() = lazyInstance.value
    }
}
