package app.core.startup

import android.content.Context
import app.text.crypto.strings.decode.StringDecoder

/**
 * 底层SDK初始化器.
 */
interface Initializer {

    fun init(context: Context)

    fun install(context: Context)

    fun isInitialized(): Boolean

    fun getModules(): Any

    companion object {
        val values: String = StringDecoder.decode(byteArrayOf(), 34)
        val defaultTag: String = StringDecoder.decode(byteArrayOf(), 233)

        private val defaultInstance: kotlin.Lazy<DefaultInitializer> = lazy { DefaultInitializer }

        @JvmStatic
        val instance: DefaultInitializer
            get() = defaultInstance.value
    }
}
