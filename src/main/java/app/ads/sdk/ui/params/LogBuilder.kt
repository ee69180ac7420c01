/*
 * Keeps one shared, mutable map of string parameters and an optional ExtraInfoProvider sink. The
 * private constructor means callers can only reach the single instance from getInstance.
 */
package app.ads.sdk.ui.params

import androidx.collection.ArrayMap
import app.text.crypto.codec.strings.TextDecoder

class LogBuilder private constructor() {
    private var currentSink: ExtraInfoProvider? = null

    private val values: MutableMap<String, String> = ArrayMap<String, String>()

    val sink: ExtraInfoProvider?
        get() = this.currentSink

    fun setSink(sink: ExtraInfoProvider) {
        this.currentSink = sink
    }

    /**
     * Clears the map before copying, so keys missing from map are gone afterward. It returns this
     * so calls can be chained.
     */
    fun replaceParams(map: MutableMap<String, String>): LogBuilder {
        values.clear()
        values.putAll(map)
        return this
    }

    fun withParams(newParams: MutableMap<String, String>): LogBuilder {
        // Adds on top of the current values, and for duplicate keys the incoming value wins.
        values.putAll(newParams)
        return this
    }

    fun withParam(key: String, value: String): LogBuilder {
        values.put(key, value)
        return this
    }

    /**
     * Returns the live map itself, not a copy, so any edits made through it change the builder's
     * state.
     */
    val params: MutableMap<String, String>
        get() = this.values


    companion object {
        @JvmField
        val BUILDER_TAG: String = TextDecoder.decode(byteArrayOf(), 201)

        private val lazyInstance: Lazy<LogBuilder> = lazy { LogBuilder() }

        @JvmStatic
        fun getInstance(): LogBuilder {
            return lazyInstance.value
        }
    }
}
