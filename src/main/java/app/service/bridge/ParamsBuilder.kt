/*
 * Holds call parameters that are mostly read through a ClientOptions provider. Once withProvider
 * sets it, isDebug, name, settings and resolveClass read from that provider. While provider is
 * null they yield false, the stored fallback or null. options and listener change only through
 * their update methods. A lazily created shared instance is exposed as default.
 */
package app.service.bridge

import app.callback2.OnResultCallback
import app.callback2.OnResultListener
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.strings.codec.core.TextDecoder

class ParamsBuilder {
    var provider: ClientOptions? = null
    private var fallback: String =
        TextDecoder.decode(byteArrayOf(), 144)

    fun withProvider(provider: ClientOptions): ParamsBuilder {
        this.provider = provider
        return this.apply {
            // Copies the key at attach time. name re-reads the key source on every access, so this
            // copy is used only when provider is null again, for example after a caller clears the
            // public provider property.
            this.fallback = provider.keyProvider.call()
        }
    }

    @Deprecated("use withParams")
    fun withClass(clazz: Class<out Any>): ParamsBuilder {
        LogFacade.debug(StringDecoder.decode(byteArrayOf(), 139))
        return this
    }

    fun resolveClass(): Class<out Any>? {
        return this.provider?.targetClass?.call()
    }

    @Deprecated("use withParams")
    fun withName(name: String): ParamsBuilder {
        LogFacade.debug(TextDecoder.decode(byteArrayOf(), 40))
        return this
    }

    @Deprecated("use withParams")
    fun withDebug(debug: Boolean): ParamsBuilder {
        LogFacade.debug(StringDecoder.decode(byteArrayOf(), 12))
        return this
    }

    @Deprecated("use withParams")
    fun withSettings(settings: Size2): ParamsBuilder {
        LogFacade.debug(TextDecoder.decode(byteArrayOf(), 204))
        return this
    }

    companion object {
        /**
         * kotlin.lazy uses synchronized initialization by default, so concurrent first reads of
         * default all receive the same instance.
         */
        private val lazyInstance: kotlin.Lazy<ParamsBuilder> = kotlin.lazy { ParamsBuilder() }

        @JvmField
        val DEFAULT_TEXT: String =
            StringDecoder.decode(byteArrayOf(), 151)

        val default: ParamsBuilder
            get() = lazyInstance.value
    }

    val isAvailable: Boolean
        get() = this.provider != null

    val isDebug: Boolean
        get() = this.provider?.lazy ?: false

    /**
     * Value from the provider's key source, else the stored fallback.
     */
    val name: String
        get() = this.provider?.keyProvider?.call() ?: this.fallback

    val settings: Size2?
        get() = this.provider?.store

    var options: OnResultListener? = null
        private set

    var listener: OnResultCallback? = null
        private set

    fun updateOptions(options: OnResultListener) {
        this.options = options
    }

    fun updateListener(listener: OnResultCallback) {
        this.listener = listener
    }
}
