/*
 * A BaseLogger whose tag begins as a decoded string; setTag overwrites it and getTag returns the
 * latest value.
 */
package app.crypto.codec

import app.ads.sdk.ui.log.BaseLogger
import app.text.crypto.strings.runtime.StringDecoder

object StringStore : BaseLogger() {
    @JvmStatic
    val instance: StringStore get() = this

    private var value: String = StringDecoder.decode(byteArrayOf(), 168)

    override fun getTag(): String {
        return value
    }

    override fun setTag(tag: String) {
        value = tag
    }
}
