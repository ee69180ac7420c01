/*
 * A single shared BaseLogger that keeps its own tag field, so its getTag and setTag never touch
 * the base class's tag.
 */
package app.log.impl

import app.ads.sdk.ui.log.BaseLogger
import app.text.crypto.codec.util.StringDecoder

object DefaultLogger : BaseLogger() {

    private var tag: String = StringDecoder.decode(byteArrayOf(), 45)

    override fun getTag() = tag

    override fun setTag(tag: String) {
        this.tag = tag
    }

}
